/*
 * Binds the activity_licenses layout to its app bar, toolbar, a ScrollView and the TextView inside
 * the screen that shows licence text. inflate builds the tree from the layout resource and hands
 * the root to bind. bind finds the four views in order and passes them with the RelativeLayout
 * root to the private constructor. If a view is absent, binding stops with a NullPointerException
 * naming its resource.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityLicensesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView licensesTextView;

  /**
   * A child ScrollView inside the RelativeLayout root, distinct from the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLicensesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView licensesTextView, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.licensesTextView = licensesTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.licenses_text_view;
      // Cast to TextView by the generic lookup; a different class at this ID throws
      // ClassCastException, not the missing-view exception.
      TextView licensesTextView = ViewBindings.findChildViewById(rootView, id);
      if (licensesTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findChildViewById searches under the root, so this must be a descendant with scroll_view,
      // not the root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityLicensesBinding((RelativeLayout) rootView, appbar, licensesTextView,
          scrollView, toolbar);
    }
    // id is the first ID not found; for example, licenses_text_view when appbar exists but the
    // text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

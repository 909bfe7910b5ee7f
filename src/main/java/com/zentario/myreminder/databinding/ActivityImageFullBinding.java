/*
 * Binds the activity_image_full layout to its app bar, toolbar, a PinchImageView for the full
 * image and one plain View. inflate builds the tree from the layout resource and passes its root
 * to bind. bind resolves the four IDs in order and builds the instance through the private
 * constructor with the RelativeLayout root. A view that is not found stops binding with a
 * NullPointerException naming the resource.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.zentario.myreminder.pinchview.PinchImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityImageFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * PinchImageView is the app's own class, so the layout must declare it at imageViewFull or the
   * lookup's cast fails.
   */
  @NonNull
  public final PinchImageView imageViewFull;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class at R.id.view binds without a cast failure.
   */
  @NonNull
  public final View view;

  private ActivityImageFullBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull PinchImageView imageViewFull,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageViewFull = imageViewFull;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.imageViewFull;
      // The generic lookup casts to PinchImageView; a different class here gives
      // ClassCastException, not the missing-view message.
      PinchImageView imageViewFull = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFull == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityImageFullBinding((RelativeLayout) rootView, appbar, imageViewFull, toolbar,
          view);
    }
    // id is the first ID not found; for example, R.id.toolbar when appbar and imageViewFull exist
    // but the toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

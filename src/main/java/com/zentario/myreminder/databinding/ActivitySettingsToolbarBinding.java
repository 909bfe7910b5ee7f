/*
 * Gives typed access to the activity_settings_toolbar layout. Its root is a LinearLayout holding
 * an app bar, a toolbar and a content frame. inflate builds the tree, adds it to the parent when
 * asked, and passes it to bind. bind resolves appbar, content_frame and toolbar in that order. It
 * returns an object only when all three exist, and otherwise throws naming the first absent ID.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingsToolbarBinding implements ViewBinding {
  /**
   * Unlike the other screens, the root here is a LinearLayout, and getRoot() returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so its arguments always come from bind's checked lookups.
   */
  private ActivitySettingsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_settings_toolbar, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    AppBarLayout appbar;
    int id;
    // A break jumps over the return to the code after the block, where id still holds the ID that
    // failed.
    missingId: {
      id = R.id.appbar;
      appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySettingsToolbarBinding((LinearLayout) rootView, appbar, contentFrame,
          toolbar);
    }
    // Gives a name such as "com.zentario.myreminder:id/content_frame".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap. A missing appbar means content_frame and toolbar are not
    // checked in that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the mytoolbar layout, whose root view is itself the Toolbar. bind checks for null and
 * casts once, storing the same object both as the root and as the toolbar field.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zentario.myreminder.R;

public final class MytoolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same instance as rootView, so getRoot() and toolbar can be used interchangeably.
   */
  @NonNull
  public final Toolbar toolbar;

  private MytoolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MytoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytoolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.mytoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytoolbarBinding bind(@NonNull View rootView) {
    // An explicit null check, since casting null would not throw and would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new MytoolbarBinding((Toolbar) rootView, toolbar);
  }
}

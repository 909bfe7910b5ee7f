/*
 * Binds the camera_main_activity layout to typed references for its capture and torch buttons, its
 * camera PreviewView and its TabLayout. inflate builds the view tree and hands the root to bind.
 * bind, which can also be called directly on an existing root, fetches each child by id in a fixed
 * order and stops at the first one missing, turning that id into a readable resource name for the
 * thrown exception.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.google.android.material.tabs.TabLayout;

public final class CameraMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraTorchButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TabLayout tabLayout;

  private CameraMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ImageButton cameraTorchButton,
      @NonNull PreviewView previewView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraTorchButton = cameraTorchButton;
    this.previewView = previewView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The layout's own root
    // layout attributes therefore have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent afterwards only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so breaking out leaves id naming the view that
    // was not found. The first missing one in this order wins.
    missingId: {
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_torch_button;
      ImageButton cameraTorchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraTorchButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all four
      // children were found.
      return new CameraMainActivityBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraTorchButton, previewView, tabLayout);
    }
    // getResourceName gives the package-qualified name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

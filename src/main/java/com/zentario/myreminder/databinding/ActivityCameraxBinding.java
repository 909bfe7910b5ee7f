/*
 * Turns the activity_camerax layout into typed view references. inflate builds the view tree, and
 * bind looks up the capture card, its image and the camera preview by ID. The private constructor
 * stores those views with the ConstraintLayout root. Callers reach the views through the public
 * final fields and getRoot. If any view is absent, binding fails at once with a
 * NullPointerException that names the resource.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;

public final class ActivityCameraxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView capture;

  @NonNull
  public final ImageView captureImg;

  @NonNull
  public final PreviewView previewView;

  private ActivityCameraxBinding(@NonNull ConstraintLayout rootView, @NonNull CardView capture,
      @NonNull ImageView captureImg, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.capture = capture;
    this.captureImg = captureImg;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params while
    // this method decides about attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.capture;
      // The generic lookup takes its type from the variable, so a different view class at this ID
      // fails with ClassCastException rather than the missing-view exception.
      CardView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captureImg;
      ImageView captureImg = ViewBindings.findChildViewById(rootView, id);
      if (captureImg == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityCameraxBinding((ConstraintLayout) rootView, capture, captureImg,
          previewView);
    }
    // Reached only through a break, so id holds the first ID not found; for example,
    // R.id.captureImg when the card exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

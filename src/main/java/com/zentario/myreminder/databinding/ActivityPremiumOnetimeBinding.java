/*
 * Gives typed access to the activity_premium_onetime layout. It uses the same four IDs and root
 * type as ActivityPremiumBinding, but inflates its own resource. inflate builds the tree, adds it
 * to the parent only when asked, and then calls bind. bind resolves buttomlayout, premiumbutton,
 * priceinfo and rating_bar in that order and builds the object only if all four are present.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPremiumOnetimeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which keeps the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlayout;

  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final TextView priceinfo;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private, so every instance has passed bind's four null checks.
   */
  private ActivityPremiumOnetimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlayout, @NonNull MaterialButton premiumbutton,
      @NonNull TextView priceinfo, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.buttomlayout = buttomlayout;
    this.premiumbutton = premiumbutton;
    this.priceinfo = priceinfo;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; false leaves attaching to the explicit step
    // that follows.
    View root = inflater.inflate(R.layout.activity_premium_onetime, parent, false);
    // When this is true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    LinearLayout buttomlayout;
    int id;
    // Every failed lookup breaks to the code after this block, skipping the return. At that point
    // id holds the failing ID.
    missingId: {
      id = R.id.buttomlayout;
      buttomlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomlayout == null) {
        break missingId;
      }

      id = R.id.premiumbutton;
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityPremiumOnetimeBinding((RelativeLayout) rootView, buttomlayout,
          premiumbutton, priceinfo, ratingBar);
    }
    // Gives a name such as "com.zentario.myreminder:id/premiumbutton".
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is ever named. If buttomlayout is missing, the other three are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

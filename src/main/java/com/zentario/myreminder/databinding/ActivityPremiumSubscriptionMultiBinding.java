/*
 * Gives typed access to the activity_premium_subscription_multi layout, which holds nineteen child
 * views under a RelativeLayout root. Like the other bindings, inflate builds the tree and then
 * calls bind, and bind can also be called directly on an existing tree. bind resolves the nineteen
 * IDs in a fixed order, stopping at the first one that is absent. Only when all are present does
 * it pass them positionally to the private constructor. The order of the constructor's parameters,
 * the lookups and the fields must therefore stay in step.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPremiumSubscriptionMultiBinding implements ViewBinding {
  /**
   * Private and returned through getRoot() with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlayout;

  /**
   * One of three CardViews, each looked up in the same sequence as their matching header, button
   * and price views.
   */
  @NonNull
  public final CardView cardviewmonthly;

  @NonNull
  public final CardView cardviewthreemonths;

  @NonNull
  public final CardView cardviewyearly;

  @NonNull
  public final LinearLayout headermonthly;

  @NonNull
  public final LinearLayout headerthreemonth;

  @NonNull
  public final LinearLayout headeryearly;

  @NonNull
  public final LinearLayout maintext;

  @NonNull
  public final TextView managesubs;

  @NonNull
  public final MaterialButton managesubsbutton;

  /**
   * Distinct from the three per-period buttons below. bind requires all four MaterialButtons with
   * these IDs, plus managesubsbutton.
   */
  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final MaterialButton premiumbuttonmonthly;

  @NonNull
  public final MaterialButton premiumbuttonthreemonths;

  @NonNull
  public final MaterialButton premiumbuttonyearly;

  @NonNull
  public final TextView priceinfo;

  @NonNull
  public final TextView pricemonthly;

  @NonNull
  public final TextView pricethreemonth;

  @NonNull
  public final TextView priceyearly;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Many parameters share a type: five MaterialButtons, five TextViews, four LinearLayouts and
   * three CardViews. Two arguments of the same type swapped in the call from bind would still
   * compile and would silently bind the wrong views.
   */
  private ActivityPremiumSubscriptionMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlayout, @NonNull CardView cardviewmonthly,
      @NonNull CardView cardviewthreemonths, @NonNull CardView cardviewyearly,
      @NonNull LinearLayout headermonthly, @NonNull LinearLayout headerthreemonth,
      @NonNull LinearLayout headeryearly, @NonNull LinearLayout maintext,
      @NonNull TextView managesubs, @NonNull MaterialButton managesubsbutton,
      @NonNull MaterialButton premiumbutton, @NonNull MaterialButton premiumbuttonmonthly,
      @NonNull MaterialButton premiumbuttonthreemonths, @NonNull MaterialButton premiumbuttonyearly,
      @NonNull TextView priceinfo, @NonNull TextView pricemonthly,
      @NonNull TextView pricethreemonth, @NonNull TextView priceyearly,
      @NonNull RatingBar ratingBar) {
    // Each assignment copies one argument into the field of the same name, so the parameter order
    // alone decides which view each field holds.
    this.rootView = rootView;
    this.buttomlayout = buttomlayout;
    this.cardviewmonthly = cardviewmonthly;
    this.cardviewthreemonths = cardviewthreemonths;
    this.cardviewyearly = cardviewyearly;
    this.headermonthly = headermonthly;
    this.headerthreemonth = headerthreemonth;
    this.headeryearly = headeryearly;
    this.maintext = maintext;
    this.managesubs = managesubs;
    this.managesubsbutton = managesubsbutton;
    this.premiumbutton = premiumbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.priceinfo = priceinfo;
    this.pricemonthly = pricemonthly;
    this.pricethreemonth = pricethreemonth;
    this.priceyearly = priceyearly;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build parameters from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. false stops the inflater from attaching,
    // so the explicit step below is the only place the root is added.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    // bind searches below the root, so attaching first does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    LinearLayout buttomlayout;
    // Holds the ID being resolved. After a break it holds the ID that failed, and the message is
    // built from it.
    int id;
    // Any break skips the return at the end of this block, so falling out of it means one of the
    // nineteen lookups found nothing.
    missingId: {
      id = R.id.buttomlayout;
      // findChildViewById searches descendants of the root and returns null when none has the ID.
      // A view of another class under this ID fails with a ClassCastException at the assignment
      // instead.
      buttomlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomlayout == null) {
        break missingId;
      }

      id = R.id.cardviewmonthly;
      CardView cardviewmonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewmonthly == null) {
        break missingId;
      }

      id = R.id.cardviewthreemonths;
      CardView cardviewthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (cardviewthreemonths == null) {
        break missingId;
      }

      id = R.id.cardviewyearly;
      CardView cardviewyearly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewyearly == null) {
        break missingId;
      }

      // For example, if headeryearly were absent, the first six lookups would pass and this one
      // too. The next lookup would break with id set to headeryearly, and maintext through
      // rating_bar would never be searched.
      id = R.id.headermonthly;
      LinearLayout headermonthly = ViewBindings.findChildViewById(rootView, id);
      if (headermonthly == null) {
        break missingId;
      }

      id = R.id.headerthreemonth;
      LinearLayout headerthreemonth = ViewBindings.findChildViewById(rootView, id);
      if (headerthreemonth == null) {
        break missingId;
      }

      id = R.id.headeryearly;
      LinearLayout headeryearly = ViewBindings.findChildViewById(rootView, id);
      if (headeryearly == null) {
        break missingId;
      }

      id = R.id.maintext;
      LinearLayout maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      id = R.id.managesubs;
      TextView managesubs = ViewBindings.findChildViewById(rootView, id);
      if (managesubs == null) {
        break missingId;
      }

      id = R.id.managesubsbutton;
      MaterialButton managesubsbutton = ViewBindings.findChildViewById(rootView, id);
      if (managesubsbutton == null) {
        break missingId;
      }

      // Found by the same ID as in the single-button premium bindings, so this layout must also
      // contain a view with that ID.
      id = R.id.premiumbutton;
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.premiumbuttonmonthly;
      MaterialButton premiumbuttonmonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonmonthly == null) {
        break missingId;
      }

      id = R.id.premiumbuttonthreemonths;
      MaterialButton premiumbuttonthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonthreemonths == null) {
        break missingId;
      }

      id = R.id.premiumbuttonyearly;
      MaterialButton premiumbuttonyearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonyearly == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.pricemonthly;
      TextView pricemonthly = ViewBindings.findChildViewById(rootView, id);
      if (pricemonthly == null) {
        break missingId;
      }

      id = R.id.pricethreemonth;
      TextView pricethreemonth = ViewBindings.findChildViewById(rootView, id);
      if (pricethreemonth == null) {
        break missingId;
      }

      id = R.id.priceyearly;
      TextView priceyearly = ViewBindings.findChildViewById(rootView, id);
      if (priceyearly == null) {
        break missingId;
      }

      // The last lookup. Passing it is the only way to reach the return below.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, and the arguments must follow the
      // constructor's parameter order exactly.
      return new ActivityPremiumSubscriptionMultiBinding((RelativeLayout) rootView, buttomlayout,
          cardviewmonthly, cardviewthreemonths, cardviewyearly, headermonthly, headerthreemonth,
          headeryearly, maintext, managesubs, managesubsbutton, premiumbutton, premiumbuttonmonthly,
          premiumbuttonthreemonths, premiumbuttonyearly, priceinfo, pricemonthly, pricethreemonth,
          priceyearly, ratingBar);
    }
    // Produces the full resource name, such as "com.zentario.myreminder:id/pricemonthly".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID appears in the message. With several IDs gone, each has to be
    // found on a separate run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

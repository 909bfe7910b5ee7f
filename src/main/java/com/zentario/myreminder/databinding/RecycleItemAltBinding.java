/*
 * Binds the recycle_item_alt layout to typed references for a card, two images and four text views
 * under a LinearLayout root. inflate builds the tree and hands it to bind. bind looks up the seven
 * children by id in a fixed order and returns a binding only when every one is found; otherwise it
 * throws with the resource name of the first one missing. A binding made this way can be kept with
 * a reused item view so the lookups are not repeated.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;

public final class RecycleItemAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activeImage;

  /**
   * The CardView found under the id cv. It is a child found by lookup, not the root.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView recycleDateTime;

  @NonNull
  public final TextView recycleRepeatInfo;

  @NonNull
  public final TextView recycleTitle;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView typeInfo;

  private RecycleItemAltBinding(@NonNull LinearLayout rootView, @NonNull ImageView activeImage,
      @NonNull CardView cv, @NonNull TextView recycleDateTime, @NonNull TextView recycleRepeatInfo,
      @NonNull TextView recycleTitle, @NonNull ImageView thumbnailImage,
      @NonNull TextView typeInfo) {
    this.rootView = rootView;
    this.activeImage = activeImage;
    this.cv = cv;
    this.recycleDateTime = recycleDateTime;
    this.recycleRepeatInfo = recycleRepeatInfo;
    this.recycleTitle = recycleTitle;
    this.thumbnailImage = thumbnailImage;
    this.typeInfo = typeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is the view to hand back for a list item.
    return rootView;
  }

  @NonNull
  public static RecycleItemAltBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. attachToParent is applied afterwards by
    // addView, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.recycle_item_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemAltBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it naming the view that came back null.
    // Checks run from active_image through type_info, and the first failure stops the rest.
    missingId: {
      id = R.id.active_image;
      ImageView activeImage = ViewBindings.findChildViewById(rootView, id);
      if (activeImage == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.recycle_date_time;
      TextView recycleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (recycleDateTime == null) {
        break missingId;
      }

      id = R.id.recycle_repeat_info;
      TextView recycleRepeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (recycleRepeatInfo == null) {
        break missingId;
      }

      id = R.id.recycle_title;
      TextView recycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (recycleTitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.type_info;
      TextView typeInfo = ViewBindings.findChildViewById(rootView, id);
      if (typeInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // children were found.
      return new RecycleItemAltBinding((LinearLayout) rootView, activeImage, cv, recycleDateTime,
          recycleRepeatInfo, recycleTitle, thumbnailImage, typeInfo);
    }
    // Reached only by a break, with id naming the missing child. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_layout layout, whose root is a ScrollView, to five child views. These are a
 * LinearLayout of bottom pages, two icon images, a ViewPager and a TextView used as a start
 * button. inflate builds the tree and passes the root to bind, which resolves each ID in order
 * before the private constructor stores the views. Any missing view ends binding with a
 * NullPointerException naming the resource, and a root that is not a ScrollView fails at the cast.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentario.myreminder.R;

public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomPages;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  /**
   * This is androidx.viewpager.widget.ViewPager, not ViewPager2, so adapters attached to it must
   * fit that class.
   */
  @NonNull
  public final ViewPager introViewPager;

  /**
   * Typed as TextView, so the button's behaviour comes from handlers set on a TextView, not a
   * Button.
   */
  @NonNull
  public final TextView startMessagingButton;

  private ActivityLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomPages, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull ViewPager introViewPager,
      @NonNull TextView startMessagingButton) {
    this.rootView = rootView;
    this.bottomPages = bottomPages;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.introViewPager = introViewPager;
    this.startMessagingButton = startMessagingButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view manually keeps attaching under the
    // caller's flag; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_pages;
      // The lookup searches under rootView and casts to the variable's type, so a different view
      // class at bottom_pages throws ClassCastException.
      LinearLayout bottomPages = ViewBindings.findChildViewById(rootView, id);
      if (bottomPages == null) {
        break missingId;
      }

      id = R.id.icon_image1;
      ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.icon_image2;
      ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.intro_view_pager;
      // Declared as ViewPager, so the layout must use that class at intro_view_pager or this cast
      // fails.
      ViewPager introViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introViewPager == null) {
        break missingId;
      }

      id = R.id.start_messaging_button;
      TextView startMessagingButton = ViewBindings.findChildViewById(rootView, id);
      if (startMessagingButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ScrollView.
      return new ActivityLayoutBinding((ScrollView) rootView, bottomPages, iconImage1, iconImage2,
          introViewPager, startMessagingButton);
    }
    // id holds the first ID not found; for example, if only intro_view_pager is absent, the three
    // earlier lookups succeed and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

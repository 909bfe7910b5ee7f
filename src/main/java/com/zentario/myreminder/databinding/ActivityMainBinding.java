/*
 * Gives typed access to the main screen's views. A caller gets an instance in one of two ways:
 * inflate builds the activity_main tree and passes it to bind, or bind is called directly on a
 * tree that already exists. bind looks up ten child IDs and returns an object only when every one
 * is found under the root and the root is a RelativeLayout. Otherwise it throws before any object
 * exists. All view references are final, so they never change after construction.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which returns the concrete RelativeLayout
   * type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FloatingActionButton addReminder;

  @NonNull
  public final FloatingActionButton addReminderCapture;

  @NonNull
  public final FloatingActionButton addReminderVoice;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final FloatingActionsMenu multipleActions;

  @NonNull
  public final TextView noReminderText;

  @NonNull
  public final RecyclerView reminderList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FloatingActionButton addReminder,
      @NonNull FloatingActionButton addReminderCapture, @NonNull FloatingActionButton addReminderVoice,
      @NonNull AppBarLayout appbar, @NonNull ImageView icAdd,
      @NonNull FloatingActionsMenu multipleActions, @NonNull TextView noReminderText,
      @NonNull RecyclerView reminderList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.addReminder = addReminder;
    this.addReminderCapture = addReminderCapture;
    this.addReminderVoice = addReminderVoice;
    this.appbar = appbar;
    this.icAdd = icAdd;
    this.multipleActions = multipleActions;
    this.noReminderText = noReminderText;
    this.reminderList = reminderList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied. Callers that know the eventual parent should use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Passing
    // false stops the inflater from attaching, so attaching happens once, in the branch below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    // Lookups search below the root, so it makes no difference to bind whether the root was just
    // attached to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    FrameLayout adViewContainer;
    // Holds the ID currently being looked up. After a break it still holds the ID that failed,
    // which the code after the block turns into a name.
    int id;
    // Any break jumps past the return to the code after the block. Reaching that code therefore
    // always means one lookup found nothing.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // The result type comes from the variable, so a view of a different class with this ID fails
      // with a ClassCastException here instead of returning null.
      adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.add_reminder;
      FloatingActionButton addReminder = ViewBindings.findChildViewById(rootView, id);
      if (addReminder == null) {
        break missingId;
      }

      id = R.id.add_reminder_capture;
      FloatingActionButton addReminderCapture = ViewBindings.findChildViewById(rootView, id);
      if (addReminderCapture == null) {
        break missingId;
      }

      id = R.id.add_reminder_voice;
      FloatingActionButton addReminderVoice = ViewBindings.findChildViewById(rootView, id);
      if (addReminderVoice == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.multiple_actions;
      FloatingActionsMenu multipleActions = ViewBindings.findChildViewById(rootView, id);
      if (multipleActions == null) {
        break missingId;
      }

      id = R.id.no_reminder_text;
      TextView noReminderText = ViewBindings.findChildViewById(rootView, id);
      if (noReminderText == null) {
        break missingId;
      }

      id = R.id.reminder_list;
      RecyclerView reminderList = ViewBindings.findChildViewById(rootView, id);
      if (reminderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root class
      // throws ClassCastException here, even after all ten lookups pass.
      return new ActivityMainBinding((RelativeLayout) rootView, adViewContainer, addReminder,
          addReminderCapture, addReminderVoice, appbar, icAdd, multipleActions, noReminderText,
          reminderList, toolbar);
    }
    // Produces the full resource name, such as "com.zentario.myreminder:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because later IDs are never looked up. For example,
    // if both ic_add and toolbar are absent, the message names ic_add, and toolbar shows up only
    // on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

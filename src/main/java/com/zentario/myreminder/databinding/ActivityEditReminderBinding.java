/*
 * Binds the activity_edit_reminder layout to typed references for its 33 required child views: the
 * toolbar and app bar, the title and details, the date, time and repeat rows, the voice and
 * starred buttons, and the captured image. inflate builds the tree and hands its root to bind.
 * bind looks up each ID in a fixed order and passes all the views positionally to the private
 * constructor. A RelativeLayout root is required. Any missing view stops binding with a
 * NullPointerException naming that view's resource, so no instance ever holds a null view.
 */
package com.zentario.myreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentario.myreminder.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned. Because bind checks
   * every lookup, all of them are non-null on any instance callers can obtain.
   */
  @NonNull
  public final RelativeLayout RepeatNo;

  @NonNull
  public final RelativeLayout RepeatType;

  @NonNull
  public final LinearLayout addReminderLayoutTop;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout date;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView imgCapture;

  /**
   * This and the other FloatingActionButton fields use the com.getbase class, not the Material
   * one. Code calling them must use that class's API, and the layout must declare the same class
   * at these IDs.
   */
  @NonNull
  public final FloatingActionButton playVoice;

  @NonNull
  public final FloatingActionButton recordVoice;

  /**
   * This is the only EditText here; the other text fields are plain TextView, so this is the one
   * view whose type offers editing.
   */
  @NonNull
  public final EditText reminderTitle;

  @NonNull
  public final RelativeLayout repeat;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final ImageView repeatNoIcon;

  @NonNull
  public final TextView repeatNoText;

  /**
   * This is the platform android.widget.Switch, so the layout must declare that class at
   * repeat_switch or the lookup's cast fails.
   */
  @NonNull
  public final Switch repeatSwitch;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final ImageView repeatTypeIcon;

  @NonNull
  public final TextView repeatTypeText;

  @NonNull
  public final TextView setDate;

  @NonNull
  public final TextView setRepeat;

  @NonNull
  public final TextView setRepeatNo;

  @NonNull
  public final TextView setRepeatType;

  @NonNull
  public final TextView setTime;

  @NonNull
  public final FloatingActionButton starred1;

  @NonNull
  public final FloatingActionButton starred2;

  @NonNull
  public final FloatingActionButton stopVoice;

  @NonNull
  public final RelativeLayout time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only path to an instance. The 34 arguments are positional and many
   * share a type, so the compiler cannot catch two TextViews swapped, such as setDate and setTime.
   * Their order must match the call at the end of bind.
   */
  private ActivityEditReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RepeatNo, @NonNull RelativeLayout RepeatType,
      @NonNull LinearLayout addReminderLayoutTop, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout date, @NonNull ImageView dateIcon, @NonNull TextView dateText,
      @NonNull TextView details, @NonNull ImageView imgCapture,
      @NonNull FloatingActionButton playVoice, @NonNull FloatingActionButton recordVoice,
      @NonNull EditText reminderTitle, @NonNull RelativeLayout repeat, @NonNull ImageView repeatIcon,
      @NonNull LinearLayout repeatLl, @NonNull ImageView repeatNoIcon,
      @NonNull TextView repeatNoText, @NonNull Switch repeatSwitch, @NonNull TextView repeatText,
      @NonNull ImageView repeatTypeIcon, @NonNull TextView repeatTypeText,
      @NonNull TextView setDate, @NonNull TextView setRepeat, @NonNull TextView setRepeatNo,
      @NonNull TextView setRepeatType, @NonNull TextView setTime,
      @NonNull FloatingActionButton starred1, @NonNull FloatingActionButton starred2,
      @NonNull FloatingActionButton stopVoice, @NonNull RelativeLayout time,
      @NonNull ImageView timeIcon, @NonNull TextView timeText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.RepeatNo = RepeatNo;
    this.RepeatType = RepeatType;
    this.addReminderLayoutTop = addReminderLayoutTop;
    this.appbar = appbar;
    this.date = date;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.details = details;
    this.imgCapture = imgCapture;
    this.playVoice = playVoice;
    this.recordVoice = recordVoice;
    this.reminderTitle = reminderTitle;
    this.repeat = repeat;
    this.repeatIcon = repeatIcon;
    this.repeatLl = repeatLl;
    this.repeatNoIcon = repeatNoIcon;
    this.repeatNoText = repeatNoText;
    this.repeatSwitch = repeatSwitch;
    this.repeatText = repeatText;
    this.repeatTypeIcon = repeatTypeIcon;
    this.repeatTypeText = repeatTypeText;
    this.setDate = setDate;
    this.setRepeat = setRepeat;
    this.setRepeatNo = setRepeatNo;
    this.setRepeatType = setRepeatType;
    this.setTime = setTime;
    this.starred1 = starred1;
    this.starred2 = starred2;
    this.stopVoice = stopVoice;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches manually below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so missing views surface here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityEditReminderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the ASCII order of the field names, capitals first, so RepeatNo precedes
    // addReminderLayoutTop. This order decides which ID the exception reports when several are
    // absent.
    missingId: {
      id = R.id.RepeatNo;
      // findChildViewById searches the views under rootView, so an ID carried only by the root
      // itself is not found.
      RelativeLayout RepeatNo = ViewBindings.findChildViewById(rootView, id);
      if (RepeatNo == null) {
        break missingId;
      }

      id = R.id.RepeatType;
      RelativeLayout RepeatType = ViewBindings.findChildViewById(rootView, id);
      if (RepeatType == null) {
        break missingId;
      }

      // Snake_case IDs map to camelCase fields; renaming an ID in the layout means renaming the
      // lookup and field to match.
      id = R.id.add_reminder_layout_top;
      LinearLayout addReminderLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (addReminderLayoutTop == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.date;
      RelativeLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.imgCapture;
      // imgCapture keeps the same spelling as its ID, unlike the snake_case IDs around it.
      ImageView imgCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.play_voice;
      FloatingActionButton playVoice = ViewBindings.findChildViewById(rootView, id);
      if (playVoice == null) {
        break missingId;
      }

      id = R.id.record_voice;
      FloatingActionButton recordVoice = ViewBindings.findChildViewById(rootView, id);
      if (recordVoice == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      EditText reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.repeat;
      RelativeLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = R.id.repeat_ll;
      LinearLayout repeatLl = ViewBindings.findChildViewById(rootView, id);
      if (repeatLl == null) {
        break missingId;
      }

      id = R.id.repeat_no_icon;
      ImageView repeatNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatNoIcon == null) {
        break missingId;
      }

      id = R.id.repeat_no_text;
      TextView repeatNoText = ViewBindings.findChildViewById(rootView, id);
      if (repeatNoText == null) {
        break missingId;
      }

      id = R.id.repeat_switch;
      // The result is cast to the variable's type, so a different view class at this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      Switch repeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.repeat_type_icon;
      ImageView repeatTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeIcon == null) {
        break missingId;
      }

      id = R.id.repeat_type_text;
      TextView repeatTypeText = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeText == null) {
        break missingId;
      }

      id = R.id.set_date;
      TextView setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.set_repeat;
      TextView setRepeat = ViewBindings.findChildViewById(rootView, id);
      if (setRepeat == null) {
        break missingId;
      }

      id = R.id.set_repeat_no;
      TextView setRepeatNo = ViewBindings.findChildViewById(rootView, id);
      if (setRepeatNo == null) {
        break missingId;
      }

      id = R.id.set_repeat_type;
      TextView setRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (setRepeatType == null) {
        break missingId;
      }

      id = R.id.set_time;
      TextView setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      id = R.id.starred1;
      FloatingActionButton starred1 = ViewBindings.findChildViewById(rootView, id);
      if (starred1 == null) {
        break missingId;
      }

      id = R.id.starred2;
      FloatingActionButton starred2 = ViewBindings.findChildViewById(rootView, id);
      if (starred2 == null) {
        break missingId;
      }

      id = R.id.stop_voice;
      FloatingActionButton stopVoice = ViewBindings.findChildViewById(rootView, id);
      if (stopVoice == null) {
        break missingId;
      }

      id = R.id.time;
      RelativeLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup; reaching the return below means every one of the 33 IDs resolved.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityEditReminderBinding((RelativeLayout) rootView, RepeatNo, RepeatType,
          addReminderLayoutTop, appbar, date, dateIcon, dateText, details, imgCapture, playVoice,
          recordVoice, reminderTitle, repeat, repeatIcon, repeatLl, repeatNoIcon, repeatNoText,
          repeatSwitch, repeatText, repeatTypeIcon, repeatTypeText, setDate, setRepeat, setRepeatNo,
          setRepeatType, setTime, starred1, starred2, stopVoice, time, timeIcon, timeText, toolbar);
    }
    // id still holds the ID that failed; for example, if only time_icon is absent, every lookup up
    // to time succeeds and the message names time_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

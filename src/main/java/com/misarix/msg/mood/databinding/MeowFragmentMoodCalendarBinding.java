/*
 * Binds the mood calendar fragment layout to typed fields: a container, close, start and end
 * images, the calendar RecyclerView and two title texts. inflate inflates the layout detached,
 * attaches it to the parent only on request, and passes the root to bind. bind finds the seven
 * child views in order and builds the binding only when all are present. The first missing view
 * aborts with a NullPointerException naming its resource. The root is a RelativeLayout here,
 * unlike the game layouts, and bind casts to that type.
 */
package com.misarix.msg.mood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.mood.R;

public final class MeowFragmentMoodCalendarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final TextView title;

  public MeowFragmentMoodCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView closeImage,
      @NonNull ImageView endImage, @NonNull ImageView startImage,
      @NonNull RecyclerView calendarRecycler, @NonNull TextView calendarTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.endImage = endImage;
    this.startImage = startImage;
    this.calendarRecycler = calendarRecycler;
    this.calendarTitle = calendarTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentMoodCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives the layout root rather than the
    // parent; addView with a null parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.meow_fragment_mood_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentMoodCalendarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Order of lookup: container, close image, end image, start image, calendar recycler, calendar
    // title, title. For example, a layout lacking msg_iv_start fails after three successful
    // lookups, and the message names msg_iv_start.
    missingId: {
      id = R.id.msg_cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.msg_iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_end;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_start;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.msg_rv_mood_calendar;
      RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecycler == null) {
        break missingId;
      }

      id = R.id.msg_tv_mood_calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.msg_tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new MeowFragmentMoodCalendarBinding((RelativeLayout) rootView, containerLayout,
          closeImage, endImage, startImage, calendarRecycler, calendarTitle, title);
    }
    // Only a break from the labeled block reaches here, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

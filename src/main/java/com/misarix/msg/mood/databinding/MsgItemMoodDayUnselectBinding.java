/*
 * Binds the unselected mood day item layout, a LinearLayout with a day icon and a day text. It
 * differs from the selected day binding only in the layout it inflates; both look up iv_mood_day
 * then tv_mood_day. A missing view raises a NullPointerException naming its resource, and inflate
 * attaches to the parent only on request.
 */
package com.misarix.msg.mood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.mood.R;

public final class MsgItemMoodDayUnselectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView dayText;

  public MsgItemMoodDayUnselectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayIcon, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayIcon = dayIcon;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemMoodDayUnselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unselected layout is inflated detached; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.msg_item_mood_day_unselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemMoodDayUnselectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_mood_day;
      ImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.tv_mood_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Built only when both views exist; a root of another type fails this cast with
      // ClassCastException.
      return new MsgItemMoodDayUnselectBinding((LinearLayout) rootView, dayIcon, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

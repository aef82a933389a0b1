/*
 * Binds one game record item layout to typed fields for the versus icon, both players' images and
 * result icons, both players' texts and the time text. inflate inflates the item layout, adds it
 * to the parent only when asked, and passes the root to bind. bind resolves the eight child views
 * one at a time and constructs the binding only after every lookup succeeds. A missing view raises
 * a NullPointerException naming its resource. The root must be a ConstraintLayout, since bind
 * casts it before calling the constructor.
 */
package com.misarix.msg.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.game.R;

public final class MsgItemGameRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameVsImage;

  @NonNull
  public final ImageView selfImage;

  @NonNull
  public final ImageView selfResultImage;

  @NonNull
  public final ImageView targetImage;

  @NonNull
  public final ImageView targetResultImage;

  @NonNull
  public final TextView selfText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView timeText;

  public MsgItemGameRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameVsImage, @NonNull ImageView selfImage,
      @NonNull ImageView selfResultImage, @NonNull ImageView targetImage,
      @NonNull ImageView targetResultImage, @NonNull TextView selfText,
      @NonNull TextView targetText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.gameVsImage = gameVsImage;
    this.selfImage = selfImage;
    this.selfResultImage = selfResultImage;
    this.targetImage = targetImage;
    this.targetResultImage = targetResultImage;
    this.selfText = selfText;
    this.targetText = targetText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached gives the new view the parent's layout params without adding it; addView
    // then attaches it explicitly, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.msg_item_game_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemGameRecordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run in a fixed order: versus image, self image, self result, target image, target
    // result, self text, target text, time. If msg_iv_self_result is missing, the two views found
    // before it are dropped and the exception names msg_iv_self_result; views after it are never
    // searched.
    missingId: {
      id = R.id.msg_iv_game_vs;
      ImageView gameVsImage = ViewBindings.findChildViewById(rootView, id);
      if (gameVsImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_self;
      ImageView selfImage = ViewBindings.findChildViewById(rootView, id);
      if (selfImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_self_result;
      ImageView selfResultImage = ViewBindings.findChildViewById(rootView, id);
      if (selfResultImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_target;
      ImageView targetImage = ViewBindings.findChildViewById(rootView, id);
      if (targetImage == null) {
        break missingId;
      }

      id = R.id.msg_iv_target_result;
      ImageView targetResultImage = ViewBindings.findChildViewById(rootView, id);
      if (targetResultImage == null) {
        break missingId;
      }

      id = R.id.msg_tv_self;
      TextView selfText = ViewBindings.findChildViewById(rootView, id);
      if (selfText == null) {
        break missingId;
      }

      id = R.id.msg_tv_target;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.msg_tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null views; the cast fails with
      // ClassCastException if the root is another layout type.
      return new MsgItemGameRecordBinding((ConstraintLayout) rootView, gameVsImage, selfImage,
          selfResultImage, targetImage, targetResultImage, selfText, targetText, timeText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

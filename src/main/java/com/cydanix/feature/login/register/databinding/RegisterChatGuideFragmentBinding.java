/*
 * Wraps the views of the register chat guide layout: a background image, a greeting frame and
 * text, an image, two SVGA animation views, an ignore text and a chat button. inflate builds the
 * layout without attaching it, optionally adds it to the parent, and then hands it to bind. bind
 * looks up all eight children by id in a set order. Any missing child aborts the whole binding
 * with a NullPointerException naming that id. No partly filled binding is ever returned.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.UiKitSVGAImageView;
import com.cydanix.feature.login.register.R;

public final class RegisterChatGuideFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout flHi;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final UiKitSVGAImageView svgaHeart;

  @NonNull
  public final UiKitSVGAImageView svgaSomeone;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final Button tvToChat;

  /**
   * Only stores the given views. All checking of presence and type happens in bind, so direct
   * callers must pass views that are already valid.
   */
  public RegisterChatGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull FrameLayout flHi, @NonNull ImageView ivMe,
      @NonNull UiKitSVGAImageView svgaHeart, @NonNull UiKitSVGAImageView svgaSomeone,
      @NonNull TextView tvHi, @NonNull TextView tvIgnore, @NonNull Button tvToChat) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.flHi = flHi;
    this.ivMe = ivMe;
    this.svgaHeart = svgaHeart;
    this.svgaSomeone = svgaSomeone;
    this.tvHi = tvHi;
    this.tvIgnore = tvIgnore;
    this.tvToChat = tvToChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterChatGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because the view is only added
    // after inflation.
    View root = inflater.inflate(R.layout.register_chat_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterChatGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null the break carries the id of the
    // first missing view out of this block. For example, if only tv_hi is absent, the lookups for
    // bg through svga_someone succeed and the error names tv_hi.
    missingId: {
      id = R.id.bg;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.fl_hi;
      FrameLayout flHi = (FrameLayout) rootView.findViewById(id);
      if (flHi == null) {
        break missingId;
      }

      id = R.id.iv_me;
      ImageView ivMe = (ImageView) rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.svga_heart;
      // The cast assumes the layout declares a UiKitSVGAImageView for this id. A view of another
      // type throws ClassCastException instead of the missing-view error.
      UiKitSVGAImageView svgaHeart = (UiKitSVGAImageView) rootView.findViewById(id);
      if (svgaHeart == null) {
        break missingId;
      }

      id = R.id.svga_someone;
      UiKitSVGAImageView svgaSomeone = (UiKitSVGAImageView) rootView.findViewById(id);
      if (svgaSomeone == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = (TextView) rootView.findViewById(id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = (TextView) rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_to_chat;
      Button tvToChat = (Button) rootView.findViewById(id);
      if (tvToChat == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type is reported only when every child is present.
      return new RegisterChatGuideFragmentBinding((ConstraintLayout) rootView, bgImage, flHi, ivMe,
          svgaHeart, svgaSomeone, tvHi, tvIgnore, tvToChat);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

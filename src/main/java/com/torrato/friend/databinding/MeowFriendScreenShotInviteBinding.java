/*
 * Gives typed access to the views of the meow_friend_screen_shot_invite layout. inflate creates
 * the view tree, and bind finds fifteen required children by ID under the root and returns one
 * object holding them all. The lookups run in a fixed order and stop at the first absent ID, which
 * becomes a resource name in a NullPointerException message, so only that first missing view is
 * reported. Every field is final and is set once in the constructor.
 */
package com.torrato.friend.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.friend.R;

public final class MeowFriendScreenShotInviteBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from the view with ID iv_ai_meow.
   */
  @NonNull
  public final ImageView altaZaIcon;

  @NonNull
  public final RoundCornerImageView avatar;

  /**
   * Filled from ID iv_bg, which must be a ConstraintLayout in this layout.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView catLeft;

  @NonNull
  public final ImageView catTop;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView googlePlay;

  @NonNull
  public final ImageView iosStore;

  @NonNull
  public final ImageView saveToAlbum;

  @NonNull
  public final ShapeableImageView screenShot;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView yarnLeft;

  @NonNull
  public final ImageView yarnTop;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView inviteText;

  /**
   * Stores the views exactly as given and checks nothing. Only bind guarantees that each argument
   * was found, so a direct caller must supply non-null views itself.
   */
  public MeowFriendScreenShotInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView altaZaIcon,
      @NonNull RoundCornerImageView avatar, @NonNull ConstraintLayout background,
      @NonNull ImageView catLeft, @NonNull ImageView catTop, @NonNull ImageView close,
      @NonNull ImageView googlePlay, @NonNull ImageView iosStore, @NonNull ImageView saveToAlbum,
      @NonNull ShapeableImageView screenShot, @NonNull ImageView share, @NonNull ImageView yarnLeft,
      @NonNull ImageView yarnTop, @NonNull TextView idText, @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.altaZaIcon = altaZaIcon;
    this.avatar = avatar;
    this.background = background;
    this.catLeft = catLeft;
    this.catTop = catTop;
    this.close = close;
    this.googlePlay = googlePlay;
    this.iosStore = iosStore;
    this.saveToAlbum = saveToAlbum;
    this.screenShot = screenShot;
    this.share = share;
    this.yarnLeft = yarnLeft;
    this.yarnTop = yarnTop;
    this.idText = idText;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFriendScreenShotInviteBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for; after a break it still names the view that was
    // not found, and the code after the block uses it.
    int id;
    // Labeled block: each failed lookup jumps to its end and skips the return, so the only way out
    // without an exception is for every lookup to succeed.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_ai_meow;
      // The returned view is cast to the variable's declared type, so a view of another class
      // carrying this ID fails with ClassCastException instead of reaching the null check.
      ImageView altaZaIcon = ViewBindings.findChildViewById(rootView, id);
      if (altaZaIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_cat_left;
      ImageView catLeft = ViewBindings.findChildViewById(rootView, id);
      if (catLeft == null) {
        break missingId;
      }

      id = R.id.iv_cat_top;
      ImageView catTop = ViewBindings.findChildViewById(rootView, id);
      if (catTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_google_play;
      ImageView googlePlay = ViewBindings.findChildViewById(rootView, id);
      if (googlePlay == null) {
        break missingId;
      }

      id = R.id.iv_ios_store;
      ImageView iosStore = ViewBindings.findChildViewById(rootView, id);
      if (iosStore == null) {
        break missingId;
      }

      id = R.id.iv_save_to_album;
      ImageView saveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (saveToAlbum == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot;
      ShapeableImageView screenShot = ViewBindings.findChildViewById(rootView, id);
      if (screenShot == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.iv_yarn_left;
      ImageView yarnLeft = ViewBindings.findChildViewById(rootView, id);
      if (yarnLeft == null) {
        break missingId;
      }

      id = R.id.iv_yarn_top;
      ImageView yarnTop = ViewBindings.findChildViewById(rootView, id);
      if (yarnTop == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      return new MeowFriendScreenShotInviteBinding((ConstraintLayout) rootView, rootLayout,
          altaZaIcon, avatar, background, catLeft, catTop, close, googlePlay, iosStore, saveToAlbum,
          screenShot, share, yarnLeft, yarnTop, idText, inviteText);
    }
    // Example: if iv_cat_top is missing, id still equals R.id.iv_cat_top, getResourceName returns
    // its full name ending in id/iv_cat_top, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeowFriendScreenShotInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters,
    // and the call returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.meow_friend_screen_shot_invite, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

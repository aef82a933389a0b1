/*
 * Holds references to the member info views of a profile screen, with the root kept as a plain
 * View. It offers only bind, with no inflate, so the caller supplies an existing root view. bind
 * checks nine child ids in order and either returns the complete binding or throws a
 * NullPointerException naming the first id that was missing.
 */
package com.torrato.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileMemberInfoBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any view class without a cast.
   */
  @NonNull
  public final View rootView;

  /**
   * Found under R.id.profile_iv_avatar. Several fields drop the profile_ prefix of their ids, so
   * search the layout by id, not by field name.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView profileIvOfficial;

  @NonNull
  public final TextView profileIvOfficialDesc;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * The Space is bound like the other views, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView profileTvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  public MeowFragmentProfileMemberInfoBinding(@NonNull View rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView profileIvOfficial,
      @NonNull TextView profileIvOfficialDesc, @NonNull RecyclerView rvTags, @NonNull Space space,
      @NonNull TextView profileTvAge, @NonNull TextView tvDesc, @NonNull TextView tvId,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.profileIvOfficial = profileIvOfficial;
    this.profileIvOfficialDesc = profileIvOfficialDesc;
    this.rvTags = rvTags;
    this.space = space;
    this.profileTvAge = profileTvAge;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes id first, so on failure the message names exactly the absent view. For
   * example, it names profile_space when the first four ids were found and the fifth was not.
   */
  @NonNull
  public static MeowFragmentProfileMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profile_iv_official;
      ImageView profileIvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (profileIvOfficial == null) {
        break missingId;
      }

      id = R.id.profile_iv_official_desc;
      TextView profileIvOfficialDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileIvOfficialDesc == null) {
        break missingId;
      }

      id = R.id.profile_rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.profile_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.profile_tv_age;
      TextView profileTvAge = ViewBindings.findChildViewById(rootView, id);
      if (profileTvAge == null) {
        break missingId;
      }

      id = R.id.profile_tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.profile_tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.profile_tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Passes rootView through uncast, so unlike the other bindings this step cannot fail on the
      // root's type.
      return new MeowFragmentProfileMemberInfoBinding(rootView, ivAvatar, profileIvOfficial,
          profileIvOfficialDesc, rvTags, space, profileTvAge, tvDesc, tvId, tvNickname);
    }
    // Reached only through break from a failed lookup; later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

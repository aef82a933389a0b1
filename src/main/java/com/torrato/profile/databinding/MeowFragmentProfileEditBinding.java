/*
 * Holds direct references to every view of the profile edit layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.meow_fragment_profile_edit,
 * optionally attaches it, and hands the root to bind. bind finds each of the 26 named child views
 * by id and, only if all are present, passes them with the root to the constructor. A missing view
 * stops binding at the first absent id in lookup order and raises a NullPointerException naming
 * that id's resource. The root must be a ScrollView, since bind casts it.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object getRoot returns, typed as ScrollView so callers need
   * no cast.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Each field below is set once in the constructor. When the object is built through bind, none
   * of them is null, because bind refuses to construct it if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final EditText etProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBirthdayArrowRight;

  @NonNull
  public final ImageView ivCatBg;

  @NonNull
  public final ImageView ivEditCamera;

  @NonNull
  public final ImageView ivHeaderBack;

  @NonNull
  public final ImageView ivInterestTagArrowRight;

  @NonNull
  public final ImageView ivUserNameArrowRight;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llInterestTag;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final RecyclerView rvInterestTag;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvEditProfileTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvInputWordCount;

  @NonNull
  public final TextView tvInterestTag;

  @NonNull
  public final TextView tvInterestTagTitle;

  @NonNull
  public final TextView tvSelfIntroductionTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  public MeowFragmentProfileEditBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvHeader, @NonNull EditText etProfile,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBirthdayArrowRight,
      @NonNull ImageView ivCatBg, @NonNull ImageView ivEditCamera, @NonNull ImageView ivHeaderBack,
      @NonNull ImageView ivInterestTagArrowRight, @NonNull ImageView ivUserNameArrowRight,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llInterestTag, @NonNull LinearLayout llUserName,
      @NonNull RecyclerView rvInterestTag,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvEditProfileTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvInputWordCount,
      @NonNull TextView tvInterestTag, @NonNull TextView tvInterestTagTitle,
      @NonNull TextView tvSelfIntroductionTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvHeader = cvHeader;
    this.etProfile = etProfile;
    this.ivAvatar = ivAvatar;
    this.ivBirthdayArrowRight = ivBirthdayArrowRight;
    this.ivCatBg = ivCatBg;
    this.ivEditCamera = ivEditCamera;
    this.ivHeaderBack = ivHeaderBack;
    this.ivInterestTagArrowRight = ivInterestTagArrowRight;
    this.ivUserNameArrowRight = ivUserNameArrowRight;
    this.llBirthday = llBirthday;
    this.llGender = llGender;
    this.llInterestTag = llInterestTag;
    this.llUserName = llUserName;
    this.rvInterestTag = rvInterestTag;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvEditProfileTitle = tvEditProfileTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvInputWordCount = tvInputWordCount;
    this.tvInterestTag = tvInterestTag;
    this.tvInterestTagTitle = tvInterestTagTitle;
    this.tvSelfIntroductionTitle = tvSelfIntroductionTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, narrowed to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the new root.
   */
  @NonNull
  public static MeowFragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed to false lets the parent supply layout parameters without
    // adding the view yet. Attachment then happens only below, and only on request.
    View root = inflater.inflate(R.layout.meow_fragment_profile_edit, parent, false);
    // Attaching by hand instead of inflating with attach set to true keeps the inflated view as
    // the value handed to bind. With attach set to true, the inflater would return the parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing root view, such as one inflated by inflate or by other
   * code.
   */
  @NonNull
  public static MeowFragmentProfileEditBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup it still names the
    // view that was absent.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path. A full successful pass returns from inside the block.
    missingId: {
      // Each id is assigned before its lookup so the error path reports the right view. For
      // example, if cv_header is missing while cl_root is present, id ends as R.id.cv_header and
      // the message names that resource.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.et_profile;
      EditText etProfile = ViewBindings.findChildViewById(rootView, id);
      if (etProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow_right;
      ImageView ivBirthdayArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_cat_bg;
      ImageView ivCatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCatBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_camera;
      ImageView ivEditCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCamera == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      ImageView ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_interest_tag_arrow_right;
      ImageView ivInterestTagArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestTagArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_user_name_arrow_right;
      ImageView ivUserNameArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNameArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_interest_tag;
      LinearLayout llInterestTag = ViewBindings.findChildViewById(rootView, id);
      if (llInterestTag == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.rv_interest_tag;
      // The RecyclerView is only located here. No adapter or layout manager is set in this
      // binding.
      RecyclerView rvInterestTag = ViewBindings.findChildViewById(rootView, id);
      if (rvInterestTag == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile_title;
      TextView tvEditProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_word_count;
      TextView tvInputWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWordCount == null) {
        break missingId;
      }

      id = R.id.tv_interest_tag;
      TextView tvInterestTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTag == null) {
        break missingId;
      }

      id = R.id.tv_interest_tag_title;
      TextView tvInterestTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_self_introduction_title;
      TextView tvSelfIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // All 26 lookups succeeded. The cast requires the layout's root to be a ScrollView and
      // throws ClassCastException otherwise, even when every child was found.
      return new MeowFragmentProfileEditBinding((ScrollView) rootView, clRoot, cvHeader, etProfile,
          ivAvatar, ivBirthdayArrowRight, ivCatBg, ivEditCamera, ivHeaderBack,
          ivInterestTagArrowRight, ivUserNameArrowRight, llBirthday, llGender, llInterestTag,
          llUserName, rvInterestTag, tvBirthday, tvBirthdayTitle, tvEditProfileTitle,
          tvGender, tvGenderTitle, tvInputWordCount, tvInterestTag, tvInterestTagTitle,
          tvSelfIntroductionTitle, tvUserName, tvUserNameTitle);
    }
    // Turns the numeric id of the first missing view into its resource name for the message.
    // Lookups after it were never attempted, so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

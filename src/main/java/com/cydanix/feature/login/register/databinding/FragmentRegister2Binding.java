/*
 * Holds typed references to the root and nineteen child views of the fragment_register2 layout, so
 * callers can reach them without repeated lookups. The children include an EditText, a
 * RecyclerView, a Button, a loading view, guidelines and several image and text views. inflate
 * builds the view tree and passes it to bind. bind looks up each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find. Every
 * field is final and is set once, through the constructor.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.feature.login.register.R;

public final class FragmentRegister2Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever view it was given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final Guideline guildelineEnd;

  @NonNull
  public final Guideline guildelineStart;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBirthdayArrow;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView rvSexList;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final View submitCoverView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexDesc;

  /**
   * Stores each reference as given and does no lookups or null checks of its own, so a caller
   * using it directly instead of bind must supply every view.
   */
  public FragmentRegister2Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clContent, @NonNull EditText etNickname,
      @NonNull Guideline guildelineEnd, @NonNull Guideline guildelineStart,
      @NonNull ImageButton ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivBirthdayArrow,
      @NonNull TextView limitTv, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView rvSexList, @NonNull Button submitBtn, @NonNull View submitCoverView,
      @NonNull TextView titleTv, @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvSex, @NonNull TextView tvSexDesc) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContent = clContent;
    this.etNickname = etNickname;
    this.guildelineEnd = guildelineEnd;
    this.guildelineStart = guildelineStart;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.limitTv = limitTv;
    this.loadingView = loadingView;
    this.rvSexList = rvSexList;
    this.submitBtn = submitBtn;
    this.submitCoverView = submitCoverView;
    this.titleTv = titleTv;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvSexDesc = tvSexDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_register2 without attaching it, then adds it to parent by hand only when
   * attachToParent is true. parent may therefore be null only when attachToParent is false. The
   * inflated root then goes through bind, and anything bind throws passes straight out.
   */
  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build layout params without adding the view,
    // which leaves the attach decision to the check below.
    View root = inflater.inflate(R.layout.fragment_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view in declaration order. Example: if barrier and cl_content are
   * found but et_nickname is not, id still holds R.id.et_nickname when the break fires, and that
   * is the name reported.
   */
  @NonNull
  public static FragmentRegister2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any break leaves this labelled block and skips the return at its end, landing on the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.barrier;
      // The generic lookup's result is cast to the declared type on assignment, so a view with the
      // right id but another class fails with ClassCastException rather than being reported as
      // missing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.guildeline_end;
      Guideline guildelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guildelineEnd == null) {
        break missingId;
      }

      id = R.id.guildeline_start;
      Guideline guildelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guildelineStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow;
      ImageView ivBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_sex_list;
      RecyclerView rvSexList = ViewBindings.findChildViewById(rootView, id);
      if (rvSexList == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_cover_view;
      View submitCoverView = ViewBindings.findChildViewById(rootView, id);
      if (submitCoverView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_desc;
      TextView tvSexDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSexDesc == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. The cast assumes the layout's
      // root is a ConstraintLayout.
      return new FragmentRegister2Binding((ConstraintLayout) rootView, barrier, clContent,
          etNickname, guildelineEnd, guildelineStart, ivBack, ivBg, ivBirthdayArrow, limitTv,
          loadingView, rvSexList, submitBtn, submitCoverView, titleTv, tvBirthday, tvBirthdayTitle,
          tvNickname, tvSex, tvSexDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // would itself throw if the id had no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

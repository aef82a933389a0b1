/*
 * Gives the member settings screen typed access to its views: a FrameLayout root, cards, a scroll
 * container, title texts, two UiKitSwitchButtons, an AppCompatSeekBar, a quit-login text, seven
 * rows sharing one row layout, and a top section with its own layout. inflate builds the tree and
 * passes it to bind. bind looks up 24 views under the root in a fixed order, wraps the shared rows
 * and the top section in their own binding classes as it goes, and only then builds this object. A
 * missing view aborts binding with a NullPointerException naming its ID.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitSwitchButton;
import com.cydanix.member.setting.R;

public final class FragmentMeowMemberSettingBinding implements ViewBinding {
    /**
     * Outermost view of the screen, the same object bind was given, cast to FrameLayout; getRoot
     * returns it.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cvRoot;

    /**
     * Holds the binding of an included row, not a raw view; this and the other six
     * ItemMeowMoreCommonBinding fields expose their row's ivArrow, tvBadge, tvMoreTitle and
     * viewSplitLine, as in itemBlackList.tvMoreTitle.
     */
    @NonNull
    public final ItemMeowMoreCommonBinding itemBlackList;

    @NonNull
    public final ItemMeowMoreCommonBinding itemDeleteAccount;

    @NonNull
    public final ItemMeowMoreCommonBinding itemFeedback;

    @NonNull
    public final ItemMeowMoreCommonBinding itemMemberLanguage;

    @NonNull
    public final AppCompatSeekBar itemMusicProgressBar;

    @NonNull
    public final RelativeLayout itemMusicSetting;

    @NonNull
    public final UiKitSwitchButton itemMusicSwitchBtn;

    @NonNull
    public final TextView itemMusicTvTitle;

    @NonNull
    public final RelativeLayout itemPetAudioSetting;

    @NonNull
    public final UiKitSwitchButton itemPetAudioSwitchBtn;

    @NonNull
    public final TextView itemPetAudioTvTitle;

    @NonNull
    public final ItemMeowMoreCommonBinding itemUserAgreement;

    @NonNull
    public final ItemMeowMoreCommonBinding itemUserPrivacy;

    @NonNull
    public final ItemMeowMoreCommonBinding itemVersionCheck;

    @NonNull
    public final ImageView ivCatBg;

    @NonNull
    public final ImageView ivHeaderBack;

    /**
     * Held as a FragmentMeowMemberSettingTopBinding, so the top section's barrier and edit image
     * come through this object, and its own root through settingClMine.getRoot().
     */
    @NonNull
    public final FragmentMeowMemberSettingTopBinding settingClMine;

    @NonNull
    public final CardView settingCvMine;

    @NonNull
    public final LinearLayout settingLlTitleBar;

    @NonNull
    public final ScrollView settingSvContainer;

    @NonNull
    public final TextView settingTvMineTitle;

    @NonNull
    public final TextView settingTvSettingTitle;

    @NonNull
    public final TextView tvQuitLogin;

    /**
     * Only stores its arguments; instances normally come from bind, which has already checked each
     * argument for null and built the eight nested bindings.
     */
    public FragmentMeowMemberSettingBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cvRoot,
            @NonNull ItemMeowMoreCommonBinding itemBlackList,
            @NonNull ItemMeowMoreCommonBinding itemDeleteAccount,
            @NonNull ItemMeowMoreCommonBinding itemFeedback,
            @NonNull ItemMeowMoreCommonBinding itemMemberLanguage,
            @NonNull AppCompatSeekBar itemMusicProgressBar,
            @NonNull RelativeLayout itemMusicSetting,
            @NonNull UiKitSwitchButton itemMusicSwitchBtn,
            @NonNull TextView itemMusicTvTitle,
            @NonNull RelativeLayout itemPetAudioSetting,
            @NonNull UiKitSwitchButton itemPetAudioSwitchBtn,
            @NonNull TextView itemPetAudioTvTitle,
            @NonNull ItemMeowMoreCommonBinding itemUserAgreement,
            @NonNull ItemMeowMoreCommonBinding itemUserPrivacy,
            @NonNull ItemMeowMoreCommonBinding itemVersionCheck,
            @NonNull ImageView ivCatBg,
            @NonNull ImageView ivHeaderBack,
            @NonNull FragmentMeowMemberSettingTopBinding settingClMine,
            @NonNull CardView settingCvMine,
            @NonNull LinearLayout settingLlTitleBar,
            @NonNull ScrollView settingSvContainer,
            @NonNull TextView settingTvMineTitle,
            @NonNull TextView settingTvSettingTitle,
            @NonNull TextView tvQuitLogin) {
        this.root = rootView;
        this.cvRoot = cvRoot;
        this.itemBlackList = itemBlackList;
        this.itemDeleteAccount = itemDeleteAccount;
        this.itemFeedback = itemFeedback;
        this.itemMemberLanguage = itemMemberLanguage;
        this.itemMusicProgressBar = itemMusicProgressBar;
        this.itemMusicSetting = itemMusicSetting;
        this.itemMusicSwitchBtn = itemMusicSwitchBtn;
        this.itemMusicTvTitle = itemMusicTvTitle;
        this.itemPetAudioSetting = itemPetAudioSetting;
        this.itemPetAudioSwitchBtn = itemPetAudioSwitchBtn;
        this.itemPetAudioTvTitle = itemPetAudioTvTitle;
        this.itemUserAgreement = itemUserAgreement;
        this.itemUserPrivacy = itemUserPrivacy;
        this.itemVersionCheck = itemVersionCheck;
        this.ivCatBg = ivCatBg;
        this.ivHeaderBack = ivHeaderBack;
        this.settingClMine = settingClMine;
        this.settingCvMine = settingCvMine;
        this.settingLlTitleBar = settingLlTitleBar;
        this.settingSvContainer = settingSvContainer;
        this.settingTvMineTitle = settingTvMineTitle;
        this.settingTvSettingTitle = settingTvSettingTitle;
        this.tvQuitLogin = tvQuitLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates fragment_meow_member_setting and binds it; when attachToParent is true, parent must
     * be non-null because addView is called on it.
     */
    @NonNull
    public static FragmentMeowMemberSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new view rather than the parent,
        // and bind needs that view as its root; the parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_meow_member_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeowMemberSettingBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its ID in id, and a break jumps straight to the error below,
        // so the message names the first absent view in lookup order; if cv_root exists but
        // item_black_list does not, id holds R.id.item_black_list.
        missingId: {
            id = R.id.cv_root;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null on no match; the generic return implies a cast, so a view
            // of another class with this ID throws ClassCastException here.
            CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
            if (cvRoot == null) {
                break missingId;
            }

            id = R.id.item_black_list;
            // Included rows are fetched as plain View because only their root ID is known at this
            // level; their typed children come from the nested bind on the next step.
            View itemBlackList = ViewBindings.findChildViewById(rootView, id);
            if (itemBlackList == null) {
                break missingId;
            }
            // The nested bind runs at once, before later IDs are checked, and throws its own
            // NullPointerException naming the row's absent child, such as tv_badge, without
            // reaching the error at the end of this method.
            ItemMeowMoreCommonBinding binditemBlackList = ItemMeowMoreCommonBinding.bind(itemBlackList);

            id = R.id.item_delete_account;
            View itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemDeleteAccount == null) {
                break missingId;
            }
            // Each row is bound from its own view, so lookups of iv_arrow and the other shared row
            // IDs stay inside that row even though all seven rows reuse the same child IDs.
            ItemMeowMoreCommonBinding binditemDeleteAccount = ItemMeowMoreCommonBinding.bind(itemDeleteAccount);

            id = R.id.item_feedback;
            View itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }
            ItemMeowMoreCommonBinding binditemFeedback = ItemMeowMoreCommonBinding.bind(itemFeedback);

            id = R.id.item_member_language;
            View itemMemberLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemMemberLanguage == null) {
                break missingId;
            }
            ItemMeowMoreCommonBinding binditemMemberLanguage = ItemMeowMoreCommonBinding.bind(itemMemberLanguage);

            // Plain views such as this seek bar are matched anywhere beneath the screen root,
            // whatever container holds them in the layout.
            id = R.id.item_music_progress_bar;
            AppCompatSeekBar itemMusicProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicProgressBar == null) {
                break missingId;
            }

            // The RelativeLayouts, switch buttons and titles are checked in turn, music before pet
            // audio, so a layout lacking views of both kinds reports the first absent music ID.
            id = R.id.item_music_setting;
            RelativeLayout itemMusicSetting = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicSetting == null) {
                break missingId;
            }

            id = R.id.item_music_switch_btn;
            UiKitSwitchButton itemMusicSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicSwitchBtn == null) {
                break missingId;
            }

            id = R.id.item_music_tv_title;
            TextView itemMusicTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMusicTvTitle == null) {
                break missingId;
            }

            id = R.id.item_pet_audio_setting;
            RelativeLayout itemPetAudioSetting = ViewBindings.findChildViewById(rootView, id);
            if (itemPetAudioSetting == null) {
                break missingId;
            }

            id = R.id.item_pet_audio_switch_btn;
            UiKitSwitchButton itemPetAudioSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemPetAudioSwitchBtn == null) {
                break missingId;
            }

            id = R.id.item_pet_audio_tv_title;
            TextView itemPetAudioTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPetAudioTvTitle == null) {
                break missingId;
            }

            id = R.id.item_user_agreement;
            View itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (itemUserAgreement == null) {
                break missingId;
            }
            ItemMeowMoreCommonBinding binditemUserAgreement = ItemMeowMoreCommonBinding.bind(itemUserAgreement);

            id = R.id.item_user_privacy;
            View itemUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (itemUserPrivacy == null) {
                break missingId;
            }
            ItemMeowMoreCommonBinding binditemUserPrivacy = ItemMeowMoreCommonBinding.bind(itemUserPrivacy);

            id = R.id.item_version_check;
            View itemVersionCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemVersionCheck == null) {
                break missingId;
            }
            ItemMeowMoreCommonBinding binditemVersionCheck = ItemMeowMoreCommonBinding.bind(itemVersionCheck);

            id = R.id.iv_cat_bg;
            ImageView ivCatBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCatBg == null) {
                break missingId;
            }

            id = R.id.iv_header_back;
            ImageView ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBack == null) {
                break missingId;
            }

            // The top section goes to FragmentMeowMemberSettingTopBinding, which needs its view to
            // be a ConstraintLayout holding profile_member_barrier and profile_tv_edit; a failure
            // there throws from that bind with its own message.
            id = R.id.setting_cl_mine;
            View settingClMine = ViewBindings.findChildViewById(rootView, id);
            if (settingClMine == null) {
                break missingId;
            }
            FragmentMeowMemberSettingTopBinding bindsettingClMine = FragmentMeowMemberSettingTopBinding.bind(settingClMine);

            id = R.id.setting_cv_mine;
            CardView settingCvMine = ViewBindings.findChildViewById(rootView, id);
            if (settingCvMine == null) {
                break missingId;
            }

            id = R.id.setting_ll_title_bar;
            LinearLayout settingLlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (settingLlTitleBar == null) {
                break missingId;
            }

            id = R.id.setting_sv_container;
            ScrollView settingSvContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingSvContainer == null) {
                break missingId;
            }

            id = R.id.setting_tv_mine_title;
            TextView settingTvMineTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTvMineTitle == null) {
                break missingId;
            }

            id = R.id.setting_tv_setting_title;
            TextView settingTvSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTvSettingTitle == null) {
                break missingId;
            }

            // tv_quit_login is the last required view; reaching the return below means all 24
            // lookups and all eight nested binds succeeded.
            id = R.id.tv_quit_login;
            TextView tvQuitLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvQuitLogin == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException; the arguments
            // must follow the constructor's parameter order, since several neighbouring parameters
            // share a type and a swap would still compile.
            return new FragmentMeowMemberSettingBinding((FrameLayout) rootView, cvRoot,
                    binditemBlackList, binditemDeleteAccount, binditemFeedback,
                    binditemMemberLanguage, itemMusicProgressBar, itemMusicSetting,
                    itemMusicSwitchBtn, itemMusicTvTitle, itemPetAudioSetting,
                    itemPetAudioSwitchBtn, itemPetAudioTvTitle, binditemUserAgreement,
                    binditemUserPrivacy, binditemVersionCheck, ivCatBg, ivHeaderBack,
                    bindsettingClMine, settingCvMine, settingLlTitleBar, settingSvContainer,
                    settingTvMineTitle, settingTvSettingTitle, tvQuitLogin);
        }
        // Only reached through a break; getResourceName turns the recorded integer into the full
        // resource name for the message, and itself throws Resources.NotFoundException for an ID
        // the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

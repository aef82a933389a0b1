/*
 * Maps view id names used by the profile screens to static int fields, one per id, listed
 * alphabetically with values that increase in the same order. Several names match the ids that the
 * profile binding classes look up through R.id when they find child views.
 */
package com.torrato.profile;

public final class R$id {
	/**
	 * Entries follow no single prefix scheme: meow_, profile_ and bare names such as bottom_line
	 * sit side by side, sorted only by name.
	 */
	public static int bottom_line = 0x7f090082;
	public static int cl_root = 0x7f0900c7;
	public static int cv_header = 0x7f0900f9;
	public static int cv_info_container = 0x7f0900fa;
	public static int et_profile = 0x7f090143;
	public static int group_add_friend = 0x7f090196;
	public static int iv_ai_portrait = 0x7f090200;
	public static int iv_avatar = 0x7f090205;
	public static int iv_birthday_arrow_right = 0x7f09020c;
	public static int iv_camera = 0x7f09020d;
	public static int iv_cat_bg = 0x7f09020e;
	public static int iv_edit_camera = 0x7f090217;
	public static int iv_header_back = 0x7f090221;
	public static int iv_interest_tag_arrow_right = 0x7f090225;
	public static int iv_photo = 0x7f090232;
	public static int iv_user_name_arrow_right = 0x7f09024b;
	public static int ll_birthday = 0x7f0902a3;
	public static int ll_gender = 0x7f0902ac;
	public static int ll_interest_tag = 0x7f0902ae;
	public static int ll_user_name = 0x7f0902b4;
	/**
	 * loading is the id that both MeowFragmentPicturePreviewBinding and
	 * MeowFragmentProfileContentBinding look up first, for their UiKitLoadingView.
	 */
	public static int loading = 0x7f0902b5;
	public static int meow_cv_container = 0x7f0902ef;
	public static int meow_cv_info_container = 0x7f0902f0;
	public static int meow_fcv_profile_content = 0x7f0902f4;
	public static int meow_fcv_profile_main_popup = 0x7f0902f5;
	public static int meow_fl_profile_content = 0x7f0902f6;
	public static int meow_iv_info_title = 0x7f090306;
	/**
	 * meow_iv_preview and the back, delete and save entries share the preview naming with
	 * meow_tv_preview_title, meow_vp_preview and meow_vs_preview below.
	 * MeowFragmentPicturePreviewBinding.bind looks up all of these except meow_iv_preview.
	 */
	public static int meow_iv_preview = 0x7f090307;
	public static int meow_iv_preview_back = 0x7f090308;
	public static int meow_iv_preview_delete = 0x7f090309;
	public static int meow_iv_preview_save = 0x7f09030a;
	public static int meow_iv_profile_back = 0x7f09030b;
	public static int meow_iv_profile_more = 0x7f09030c;
	public static int meow_member_info_fragment = 0x7f09030e;
	public static int meow_pet_info_fragment = 0x7f090312;
	public static int meow_rv_photo_list = 0x7f090314;
	public static int meow_tv_info_title = 0x7f090319;
	public static int meow_tv_photo_title = 0x7f09031a;
	public static int meow_tv_preview_title = 0x7f09031b;
	public static int meow_vp_preview = 0x7f09031f;
	public static int meow_vs_preview = 0x7f090320;
	/**
	 * profile_fcv_bottom, profile_fl_info and profile_fl_photos name the two fragment containers
	 * and the included decorator view that MeowFragmentProfileContentBinding.bind requires.
	 */
	public static int profile_fcv_bottom = 0x7f090402;
	public static int profile_fl_dot = 0x7f090403;
	public static int profile_fl_info = 0x7f090404;
	public static int profile_fl_photos = 0x7f090405;
	public static int profile_iv_avatar = 0x7f090406;
	public static int profile_iv_like = 0x7f090407;
	public static int profile_iv_official = 0x7f090408;
	public static int profile_iv_official_desc = 0x7f090409;
	public static int profile_iv_pet_avatar = 0x7f09040a;
	public static int profile_iv_pet_charm = 0x7f09040b;
	public static int profile_iv_pet_furniture = 0x7f09040c;
	public static int profile_iv_pet_wisdom = 0x7f09040d;
	public static int profile_member_barrier = 0x7f09040e;
	public static int profile_rv_pet_tags = 0x7f09040f;
	public static int profile_rv_tags = 0x7f090410;
	public static int profile_space = 0x7f090411;
	/**
	 * profile_sv_content and, further down, profile_vs_status are that binding's ScrollView and
	 * ViewStub lookups.
	 */
	public static int profile_sv_content = 0x7f090412;
	public static int profile_tv_age = 0x7f090413;
	public static int profile_tv_desc = 0x7f090414;
	public static int profile_tv_edit = 0x7f090415;
	public static int profile_tv_id = 0x7f090416;
	public static int profile_tv_like = 0x7f090417;
	public static int profile_tv_nickname = 0x7f090418;
	public static int profile_tv_pet_charm = 0x7f090419;
	public static int profile_tv_pet_edit = 0x7f09041a;
	public static int profile_tv_pet_furniture = 0x7f09041b;
	public static int profile_tv_pet_level = 0x7f09041c;
	public static int profile_tv_pet_nickname = 0x7f09041d;
	public static int profile_tv_pet_wisdom = 0x7f09041e;
	public static int profile_tv_tag = 0x7f09041f;
	public static int profile_vs_status = 0x7f090420;
	/**
	 * progress_bar follows profile_vs_status because entries are ordered by name, not by screen.
	 */
	public static int progress_bar = 0x7f090422;
	public static int rv_interest_tag = 0x7f09045a;
	public static int tv_add_friend = 0x7f090556;
	public static int tv_birthday = 0x7f09055d;
	public static int tv_birthday_title = 0x7f09055e;
	public static int tv_edit_profile_title = 0x7f090577;
	public static int tv_gender = 0x7f090581;
	public static int tv_gender_title = 0x7f090582;
	public static int tv_input_word_count = 0x7f09058a;
	public static int tv_interest_tag = 0x7f09058b;
	public static int tv_interest_tag_title = 0x7f09058c;
	public static int tv_message = 0x7f09059c;
	public static int tv_self_introduction_title = 0x7f0905be;
	public static int tv_uploading = 0x7f0905d3;
	public static int tv_user_name = 0x7f0905d4;
	public static int tv_user_name_title = 0x7f0905d5;
	public static int tv_visit = 0x7f0905d6;
	/**
	 * The view_ names close the list, and neither MeowFragmentPicturePreviewBinding nor
	 * MeowFragmentProfileContentBinding looks any of them up.
	 */
	public static int view_add_friend = 0x7f090604;
	public static int view_ai_divider = 0x7f090605;
	public static int view_message = 0x7f090610;
	public static int view_visit = 0x7f090620;
}

/*
 * Maps nineteen layout names to static int fields, one per layout, in name order.
 */
package com.torrato.profile;

public final class R$layout {
	/**
	 * MeowFragmentPicturePreviewBinding.inflate passes R.layout.meow_fragment_picture_preview, the
	 * same name as this entry.
	 */
	public static int meow_fragment_picture_preview = 0x7f0c009b;
	/**
	 * Likewise, meow_fragment_profile_content is the name that
	 * MeowFragmentProfileContentBinding.inflate inflates.
	 */
	public static int meow_fragment_profile_content = 0x7f0c009c;
	public static int meow_fragment_profile_edit = 0x7f0c009d;
	public static int meow_fragment_profile_main = 0x7f0c009e;
	public static int meow_fragment_profile_main_content = 0x7f0c009f;
	public static int meow_fragment_profile_member_info = 0x7f0c00a0;
	public static int meow_fragment_profile_member_info_edit = 0x7f0c00a1;
	public static int meow_fragment_profile_member_photos = 0x7f0c00a2;
	public static int meow_fragment_profile_pet_info = 0x7f0c00a3;
	public static int meow_fragment_profile_popup = 0x7f0c00a4;
	public static int meow_fragment_profile_relation_bottom = 0x7f0c00a5;
	public static int meow_item_preview = 0x7f0c00b5;
	public static int meow_item_profile_ai_portrait = 0x7f0c00b6;
	public static int meow_item_profile_photo_add = 0x7f0c00b7;
	public static int meow_item_profile_photo_preview = 0x7f0c00b8;
	public static int meow_item_profile_photo_uploading = 0x7f0c00b9;
	public static int meow_profile_item_tag = 0x7f0c00bc;
	/**
	 * Shares its name with MeowViewProfileMemberDecoratorBinding, the nested binding built for
	 * profile_fl_info.
	 */
	public static int meow_view_profile_member_decorator = 0x7f0c00c5;
	public static int meow_view_profile_member_detail = 0x7f0c00c6;
}

/*
 * Maps thirteen drawable names to static int fields, one per drawable, listed by name with values
 * that rise in that same order.
 */
package com.torrato.profile;

public final class R$drawable {
	/**
	 * The one entry without the profile_ prefix; it still sorts first and takes the lowest value
	 * here.
	 */
	public static int meow_ic_setting = 0x7f0801eb;
	public static int profile_ic_arrow_right = 0x7f0802a6;
	public static int profile_ic_bg_cat = 0x7f0802a7;
	public static int profile_ic_edit_avatar_camera = 0x7f0802ab;
	public static int profile_shape_avatar = 0x7f0802b4;
	public static int profile_shape_charm_bg = 0x7f0802b5;
	public static int profile_shape_furniture_bg = 0x7f0802b8;
	public static int profile_shape_message_bg = 0x7f0802ba;
	public static int profile_shape_pet_avatar_bg = 0x7f0802bc;
	public static int profile_shape_pet_tag_bg = 0x7f0802bd;
	public static int profile_shape_photo_item_bg = 0x7f0802be;
	public static int profile_shape_self_desc_bg = 0x7f0802bf;
	public static int profile_shape_wisdom_bg = 0x7f0802c0;
}

/*
 * Holds one static integer resource ID for a dimension in the avatar package.
 */
package com.cydanix.feature.member.avatar;

public final class R$dimen {
    public static int mine_avatar_title_divider_height = 2131165410;
}

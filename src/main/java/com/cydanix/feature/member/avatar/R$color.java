/*
 * Holds one static integer resource ID for a color in the avatar package.
 */
package com.cydanix.feature.member.avatar;

public final class R$color {
    public static int mine_avatar_dialogButtonDividerColor = 2131099841;
}

/*
 * Holds one static integer resource ID for a drawable in the tags package.
 */
package com.cydanix.feature.member.tags;

public final class R$drawable {
    public static int tags_bg_normal = 2131231456;
}

/*
 * Integer resource identifier for one dimension.
 */
package com.cydanix.member.common;

public final class R$dimen {
    public static int height_action_bar = 2131165357;
}

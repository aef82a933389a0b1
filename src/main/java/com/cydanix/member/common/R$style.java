/*
 * Integer resource identifier for one style.
 */
package com.cydanix.member.common;

public final class R$style {
    public static int PictureSelectDialog = 2131886348;
}

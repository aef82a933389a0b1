/*
 * Holds the integer resource IDs of two animation resources, dialog_enter and dialog_exit.
 */
package com.cydanix.widget;

public final class R$anim {
    public static int dialog_enter = 2130771998;
    public static int dialog_exit = 2130771999;
}

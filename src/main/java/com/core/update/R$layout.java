/*
 * Holds the layout identifiers that the two dialog bindings pass to the inflater.
 */
package com.core.update;

public final class R$layout {
    public static int update_immediate_dialog = 2131493287;
    public static int update_install_dialog = 2131493288;
}

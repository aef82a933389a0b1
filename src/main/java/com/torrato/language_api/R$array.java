/*
 * Holds a single static int field keyed by the array name month_string_array.
 */
package com.torrato.language_api;

public final class R$array {
	public static int month_string_array = 0x7f030000;
}

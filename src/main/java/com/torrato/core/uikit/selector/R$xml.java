/*
 * Holds one static int, file_paths, in an R-style resource holder class.
 */
package com.torrato.core.uikit.selector;

public final class R$xml {
    public static int file_paths = 2132017153;
}

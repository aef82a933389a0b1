package com.cydanix;

/**
 * Resource id of the XML file listing file paths.
 */
public final class R$xml {
    public static int filepaths = 2132017154;
}

/*
 * A single static int identifier named keep; the field is not final.
 */
package com.cydanix;

public final class R$raw {
    public static int keep = 2131755010;
}

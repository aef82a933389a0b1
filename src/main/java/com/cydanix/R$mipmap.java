/*
 * A single static int identifier for the launcher icon; the field is not final.
 */
package com.cydanix;

public final class R$mipmap {
    public static int ic_launcher = 2131623936;
}

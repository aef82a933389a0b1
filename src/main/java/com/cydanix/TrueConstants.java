/*
 * Exposes one shared boxed Boolean constant that holds true.
 */
package com.cydanix;

public final class TrueConstants {

    public static final Boolean TRUE_VALUE = Boolean.TRUE;

}

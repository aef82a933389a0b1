/*
 * Holds the resource ID of the ring stroke width that CircleProgressBar reads.
 */
package com.misarix.common.upload;

public final class R$dimen {
  public static int circle_width = 0x7f07005a;
}

/*
 * Maps ten drawable names to static int ids. The fields are not final, so they are not
 * compile-time constants and cannot serve as switch case labels.
 */
package com.misarix.live.magnet;

public final class R$drawable {
  public static int live_ic_mic_close = 2131231071;

  public static int live_ic_mic_off = 2131231072;

  public static int live_ic_mic_on_1 = 2131231073;

  public static int live_ic_mic_on_2 = 2131231074;

  public static int live_ic_mic_on_3 = 2131231075;

  public static int live_ic_mic_open = 2131231076;

  public static int live_ic_room_close = 2131231077;

  public static int live_ic_voice_close = 2131231078;

  public static int live_ic_voice_open = 2131231079;

  public static int live_mic_anim = 2131231080;
}

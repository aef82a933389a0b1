/*
 * Holds drawable resource identifiers as static int fields. Because the fields are not final, they
 * are not compile-time constants and cannot serve as case labels in a switch statement, so code
 * has to compare them with if-else chains instead.
 */
package com.altaza.msg.widgets;

public final class R$drawable {
  public static int meow_bg_mood_light = 0x7f080194;

  public static int meow_bg_mood_normal = 0x7f080195;

  /**
   * The pop_fb entries come in pairs for 2, 3 and 4, each with an _r counterpart. Choosing one by
   * number needs an explicit mapping to the matching field.
   */
  public static int meow_bg_pop_fb_2 = 0x7f080198;

  public static int meow_bg_pop_fb_2_r = 0x7f080199;

  public static int meow_bg_pop_fb_3 = 0x7f08019a;

  public static int meow_bg_pop_fb_3_r = 0x7f08019b;

  public static int meow_bg_pop_fb_4 = 0x7f08019c;

  public static int meow_bg_pop_fb_4_r = 0x7f08019d;

  public static int meow_ic_chat_copy = 0x7f0801c1;

  public static int meow_ic_chat_del = 0x7f0801c2;

  public static int meow_ic_chat_dislike = 0x7f0801c3;

  public static int meow_ic_chat_like = 0x7f0801c4;

  public static int meow_ic_chat_report = 0x7f0801c5;

  public static int msg_anim_audio_loading = 0x7f080212;

  public static int msg_anim_audio_playing = 0x7f080213;

  public static int msg_bg_conversation_pop = 0x7f080214;

  /**
   * The four loading identifiers are separate fields rather than an array, so stepping through
   * frames 0 to 3 means naming each field.
   */
  public static int msg_bg_loading_0 = 0x7f08021a;

  public static int msg_bg_loading_1 = 0x7f08021b;

  public static int msg_bg_loading_2 = 0x7f08021c;

  public static int msg_bg_loading_3 = 0x7f08021d;

  public static int msg_ic_calendar_end = 0x7f080229;

  public static int msg_ic_calendar_start = 0x7f08022a;

  public static int msg_ic_dot = 0x7f08022b;

  public static int msg_ic_fr_req = 0x7f08022e;

  public static int msg_ic_mood_angry = 0x7f080237;

  public static int msg_ic_mood_laugh = 0x7f080238;

  public static int msg_ic_mood_peace = 0x7f080239;

  public static int msg_ic_mood_sad = 0x7f08023a;

  public static int msg_ic_mood_select = 0x7f08023b;

  public static int msg_ic_mood_smile = 0x7f08023c;

  public static int msg_ic_mood_unknown = 0x7f08023d;

  public static int msg_ic_mood_unselect = 0x7f08023e;

  public static int msg_ic_play_1 = 0x7f080240;

  public static int msg_ic_play_2 = 0x7f080241;

  public static int msg_ic_play_3 = 0x7f080242;

  public static int msg_ic_speaker_left = 0x7f080245;

  public static int msg_ic_speaker_right = 0x7f080246;

  public static int msg_shape_chat_bg_mine = 0x7f08026d;

  public static int msg_shape_chat_bg_other = 0x7f08026e;
}

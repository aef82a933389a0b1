/*
 * Holds view resource IDs for this module. Each binding's bind method looks up one child per ID,
 * and when a lookup fails it reports that ID's resource name.
 */
package com.misarix.common.upload;

public final class R$id {
  public static int camera_preView = 0x7f0900a9;
  public static int cardView = 0x7f0900ad;
  public static int content_cl = 0x7f0900e9;
  public static int image_shot_switch_camera = 0x7f0901cb;
  public static int img_photo = 0x7f0901d1;
  public static int ivAlbum = 0x7f0901ef;
  public static int iv_back = 0x7f090209;
  public static int llAlbum = 0x7f09029e;
  public static int publish_submit_btn = 0x7f090426;
  public static int take_pic = 0x7f090509;
}

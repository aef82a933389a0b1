/*
 * Integer string resource IDs that give a title and a default description for each of four
 * permission kinds: audio, camera, file and location. Each kind has exactly one such pair.
 */
package com.torrato.core.permission;

public final class R$string {
  public static int permission_audio_desc_default = 0x7f1108ba;
  
  public static int permission_audio_title = 0x7f1108bc;
  
  public static int permission_camera_desc_default = 0x7f1108bd;
  
  public static int permission_camera_title = 0x7f1108be;
  
  public static int permission_file_desc_default = 0x7f1108bf;
  
  public static int permission_file_title = 0x7f1108c0;
  
  public static int permission_location_desc_default = 0x7f1108c1;
  
  public static int permission_location_title = 0x7f1108c2;
}

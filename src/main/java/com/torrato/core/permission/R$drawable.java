/*
 * Integer resource IDs for the audio, camera, file and location permission drawables.
 */
package com.torrato.core.permission;

public final class R$drawable {
  public static int permission_audio = 0x7f0802a0;
  
  public static int permission_camera = 0x7f0802a1;
  
  public static int permission_file = 0x7f0802a2;
  
  public static int permission_location = 0x7f0802a3;
}

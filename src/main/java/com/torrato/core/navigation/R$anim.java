/*
 * Integer resource IDs for the four fragment navigation animations: enter, exit, pop-enter and
 * pop-exit.
 */
package com.torrato.core.navigation;

public final class R$anim {
  public static int nav_fragment_enter = 0x7f010037;
  
  public static int nav_fragment_exit = 0x7f010038;
  
  public static int nav_fragment_pop_enter = 0x7f010039;
  
  public static int nav_fragment_pop_exit = 0x7f01003a;
}

/*
 * Provides one shared logger tagged for the member profile feature.
 */
package com.torrato.profile

import androidx.annotation.RestrictTo
import app.log3.LogFacade

object ProfileFeature {

  @RestrictTo
  val logger = LogFacade.createLogger("feature:member:profile")
}

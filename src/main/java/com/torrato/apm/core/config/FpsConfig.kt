/*
 * Frame-rate collection settings that declare nothing beyond what BaseConfig provides.
 */
package com.torrato.apm.core.config

import androidx.annotation.Keep

@Keep
class FpsConfig : BaseConfig()

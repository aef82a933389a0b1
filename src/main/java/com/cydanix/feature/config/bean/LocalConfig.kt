package com.cydanix.feature.config.bean

/**
 * The settings built into the app, which LocalConfigService hands out; members are added as callers need them.
 */
class LocalConfig

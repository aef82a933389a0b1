package com.torrato.friend

import app.log3.LogFacade

/**
 * feature-friend 模块的 Logger
 *
 * 从 FriendFeature 获取的 Logger 输出到 feature:friend 频道。
 */
val FriendFeature = LogFacade.createLogger("feature:friend")

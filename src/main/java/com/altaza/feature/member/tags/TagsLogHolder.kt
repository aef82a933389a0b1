/*
 * Shares one logger, tagged for the member tags feature, across this package.
 */
package com.altaza.feature.member.tags

import app.log3.LogFacade

/**
 * @description: 标签日志工具Holder
 */
object TagsLogHolder {

    @JvmStatic
    val logger = LogFacade.createLogger("feature:member:tags")
}

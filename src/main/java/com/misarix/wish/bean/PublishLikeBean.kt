/*
 * Holds one number, count, which starts at 0.
 */
package com.misarix.wish.bean

import com.torrato.core.common.bean.BaseBean

/**
 * The answer of v1/wish/newly_like: how many new likes the member's wishes got.
 */
class PublishLikeBean : BaseBean() {
    var count: Int = 0
}

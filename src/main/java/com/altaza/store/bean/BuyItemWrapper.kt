/*
 * Wraps a single store item, which stays null until it is assigned.
 */
package com.altaza.store.bean

import com.torrato.core.common.bean.BaseBean

class BuyItemWrapper : BaseBean() {
    var item: StoreItem? = null
}

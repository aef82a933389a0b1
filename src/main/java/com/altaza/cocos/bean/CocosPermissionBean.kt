/*
 * Pairs two permission flags; the two-argument constructor sets both, and the empty one leaves
 * both false.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean

class CocosPermissionBean constructor() : BaseBean() {

    // 是否有权限
    var isAuthority = false

    // 是否询问过
    var isAskAuthority = false

    constructor(isAuthority: Boolean, isAskAuthority: Boolean) : this() {
        this.isAuthority = isAuthority
        this.isAskAuthority = isAskAuthority
    }
}

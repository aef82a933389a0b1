/*
 * Holds a nullable list of items of any type as a BaseBean.
 */
package com.cydanix.core.common.data

import com.torrato.core.common.bean.BaseBean

class ListWrapper<T> : BaseBean() {

    var items: List<T>? = null
}

/*
 * Holds one nullable flag for using a work thread, initially null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABImInit : BaseBean() {
    var use_work_thread: Boolean? = null
}

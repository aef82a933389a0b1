/*
 * Plain data holder pairing a logo string with a content string.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class BulletCard: BaseBean() {

    var logo: String? = null

    var content: String? = null

}

/*
 * Empty bean type that only extends BaseBean, adding no fields.
 */
package com.altaza.cocos.home.top

import com.torrato.core.common.bean.BaseBean

class MsgTopWrapper : BaseBean()

/*
 * Response type for mic actions that adds no fields beyond BaseBean.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean

class MicActionResponse : BaseBean()

package com.altaza.store.bean

import com.torrato.core.common.bean.BaseBean

/**
 * The use_gift payload; no caller reads its fields.
 */
class UseItemWrapper : BaseBean()

/*
 * Keep-annotated bean that carries an optional list of dialog events.
 */
package com.cydanix.feature.common.bean.event

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.common.bean.bean.DialogEventBean

@Keep
data class RecommendPopData(var events:List<DialogEventBean>? = null) : BaseBean()

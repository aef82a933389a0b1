/*
 * Holds profile option maps for height, salary and education, and turns each into a list of picker
 * entries. Each getter hands its map to one shared converter, which wraps every key as an id and
 * every value as the display name.
 */
package com.cydanix.feature.config.bean

import com.contrarywind.interfaces.IPickerViewData
import com.torrato.core.common.bean.BaseBean

import androidx.annotation.Keep

@Keep
class MemberCommonConfig {
    var height: Map<String, String>? = null
    var salary: Map<String, String>? = null
    var education: Map<String, String>? = null

    fun getHeightConfig(): ArrayList<SelectInfoBean>? {
        return getInfoConfig(height)
    }

    fun getEducationConfig(): ArrayList<SelectInfoBean>? {
        return getInfoConfig(education)
    }

    fun getSalaryConfig(): ArrayList<SelectInfoBean>? {
        return getInfoConfig(salary)
    }

    /**
     * Returns null rather than an empty list when the map is absent, and the entry order follows
     * the map's own iteration order.
     */
    private fun getInfoConfig(map: Map<String, String>?): ArrayList<SelectInfoBean>? {
        if (map == null) {
            return null
        }
        val heightArrayList = ArrayList<SelectInfoBean>()
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            val infoBean = SelectInfoBean(key, value)
            heightArrayList.add(infoBean)
        }
        return heightArrayList
    }

    data class SelectInfoBean(var id: String? = null, var name: String?) : BaseBean(), IPickerViewData {
        override fun getPickerViewText(): String {
            return name ?: ""
        }

    }
}

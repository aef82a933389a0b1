/*
 * Describes one scene tag: icons, ids, name, selection state and candidate random room names.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import java.util.ArrayList

class Scene : BaseBean() {
    var game_icon: String? = null
    var id: Int? = null
    var tag_type_id: Int? = null
    var name: String? = null
    var selected: Boolean? = null
    var random_room_name: ArrayList<String>? = null
    var text_icon: String? = null
    /**
     * Copies all fields but selected, which stays null; the random_room_name list is shared, not
     * duplicated.
     */
    fun copy(): Scene {
        val s = Scene()
        s.game_icon = game_icon
        s.id = id
        s.tag_type_id = tag_type_id
        s.name = name
        s.random_room_name = random_room_name
        s.text_icon = text_icon
        return s
    }
}

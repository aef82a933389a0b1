/*
 * Holds three nullable Scene lists for tag versions plus a nullable switch; every constructor
 * parameter is required.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import java.util.ArrayList

data class RoomSceneTabTags(
    var scene_list: ArrayList<Scene>?,
    var scene_list_v2: ArrayList<Scene>?,
    //新版v3版本的所有标签
    var scene_list_v3: ArrayList<Scene>?,
    var new_switch2: Boolean?
) : BaseBean()

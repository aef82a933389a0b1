/*
 * Holds A/B group ids and a switch; inTest checks membership.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class VipAbBean :BaseBean(){
        var group:IntArray? = null // 组id
        var `switch`:Int = 0   //1开启ab测试

        /**
         * Group [3,5], switch 1: inTest(5) is true; inTest(4), inTest(null), or any id with switch
         * 0 is false.
         */
        fun inTest(integer: Int?): Boolean{
            if (group?.find{
                integer!= null && it == integer
            } != null && switch == 1){
                return true
            }
            return  false
        }

}

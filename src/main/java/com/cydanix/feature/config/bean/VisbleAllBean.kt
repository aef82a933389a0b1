/*
 * Holds a single integer open setting that defaults to zero.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class VisbleAllBean :BaseBean(){
       var open: Int = 0
}

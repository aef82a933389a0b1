package com.cydanix.feature.config.bean

import core.common.base.data.bean.BaseBean

class VisbleAllBean :BaseBean(){
       /**
        * Defaults to 0 when the config leaves it out.
        */
       var open: Int = 0
}

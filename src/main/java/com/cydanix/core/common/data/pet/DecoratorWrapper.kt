/*
 * Groups four optional worn items, one per slot, and each slot stays null unless it is filled.
 * Outside code can only read the slots.
 */
package com.cydanix.core.common.data.pet

import com.torrato.core.common.bean.BaseBean

class DecoratorWrapper : BaseBean() {
    var clothes: DecoratorItemBean? = null
        private set
    var glasses: DecoratorItemBean? = null
        private set
    var hat: DecoratorItemBean? = null
        private set
    var necklace: DecoratorItemBean? = null
        private set
}

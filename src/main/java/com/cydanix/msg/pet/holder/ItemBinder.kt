/*
 * bindData defaults to bindUiData, so implementers need only write bindUiData.
 */
package com.cydanix.msg.pet.holder

/**
 * A chat row that shows one message: the adapter calls bindData, which binds the row's views.
 */
interface ItemBinder<T> {
    fun bindUiData(bean: T)

    fun bindData(itemData: T) = bindUiData(itemData)
}

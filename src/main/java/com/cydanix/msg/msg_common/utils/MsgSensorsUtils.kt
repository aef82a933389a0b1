/*
 * Analytics helpers that build tracking events and pass them to the DataStoreUpdater looked up
 * through ServiceLocator on every call. When no updater is registered, each method returns without
 * sending, so the event is lost rather than queued. The popup methods use the common popup expose
 * and click event types, while trackPageView and trackEventWithInit build generic named Events.
 * setCurrentPageTitle edits the shared data store instead of sending an event.
 */
package com.cydanix.msg.msg_common.utils

import com.obrovan.core.analysis.event.Event

import service.locator.ServiceLocator

import app.datastore.api.DataStoreUpdater

import app.event.types.CommonPopupClickEvent as PopupButtonEvent
import app.event.types.CommonPopupExposeEvent as PopupEvent

object MsgSensorsUtils {

    /**
     * 页面浏览埋点
     *  @param title 页面标题
     *  @param z $is_login_id 的对应值
     */
    fun trackPageView(title: String, z: Boolean) {
        // The backslash stops Kotlin string templating, so the keys are the literal "$title" and
        // "$is_login_id".
        val event = Event("cydanix_page_view").put("\$title", title).put("\$is_login_id", z)
        ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(event)
    }

    /**
     * 弹窗按钮埋点
     */
    fun trackEventWithProperty(
        popupType: String?,
        popupButtonContent: String?
    ) {
        val instance = ServiceLocator.get(
            DataStoreUpdater::class.java
        )
        instance?.handleEvent(PopupButtonEvent().setPopupButtonContent(popupButtonContent).setPopupType(popupType))
    }

    /**
     * 弹窗埋点 无其它属性
     */
    fun trackEvent(name: String?) {
        val instance = ServiceLocator.get(
            DataStoreUpdater::class.java
        )
        instance?.handleEvent(PopupEvent().setPopupType(name))
    }

    /**
     * 弹窗埋点，可追加自定义属性
     */
    fun trackPopupEvent(eventWhat: String?, putCustomValue: (PopupEvent.() -> Unit)? = null) {
        val instance = ServiceLocator.get(DataStoreUpdater::class.java)
        if (instance != null) {
            val event: PopupEvent = PopupEvent()
            event.put("popup_type", eventWhat)
            if (putCustomValue != null) {
                // Runs after popup_type is put, so the caller's block works on an event that
                // already holds that property.
                event.putCustomValue()
            }
            instance.handleEvent(event)
        }
    }

    /**
     * 自定义事件埋点，属性由 putInit 填充
     */
    fun trackEventWithInit(eventWhat: String?, putInit: Event.() -> Unit) {
        val instance = ServiceLocator.get(DataStoreUpdater::class.java)
        if (instance != null) {
            // eventWhat becomes the event name, and putInit fills in its properties before the
            // event is handed over.
            val event: Event = Event(eventWhat)
            event.putInit()
            instance.handleEvent(event)
        }
    }

    /**
     * 记录当前页面标题，标题变化时保留上一个标题
     */
    fun setCurrentPageTitle(title: String) {
        val updater = ServiceLocator.get(
            DataStoreUpdater::class.java
        )
        if (updater != null) {
            updater.updateDataStore {
                // Repeating a title leaves lastTitle untouched. For example, titles A, A, B end
                // with lastTitle A and currentTitle B.
                if (currentTitle != title) {
                    lastTitle = currentTitle
                    currentTitle = title
                }
            }
        }
    }
}

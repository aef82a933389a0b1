/*
 * Observes push service events and forwards each received client ID, with its service type, to
 * PushIdUploader. Other events keep the observer's default behavior.
 */
package com.cydanix.app

import com.torrato.base.fcmpush.constant.PushServiceType
import app.push.observer.PushObserver
import push2.PushIdUploader
import push.PushMessageWrapper

class PushServiceListener : PushObserver {
    override fun onServiceCreate(type: PushServiceType) {
        super.onServiceCreate(type)
    }

    /**
     * 监听推送id
     */
    override fun onClientIdReceived(serviceType: PushServiceType, clientId: String?) {
        // clientId may be null and is passed on unchanged.
        PushIdUploader.uploadPushId(serviceType, clientId)
    }

    override fun onPushReceived(type: PushServiceType, message: PushMessageWrapper?) {
        super.onPushReceived(type, message)
    }

    override fun onServiceDestroy(type: PushServiceType) {
        super.onServiceDestroy(type)
    }
}

/*
 * Parses incoming wss messages and the extras of custom messages on the RxJava IO scheduler, then
 * hands the results to callbacks on the Android main thread. Each async entry point wraps a
 * private parser in Observable.create. On subscribe it adds its Disposable to the shared
 * compositeDisposable, and doFinally removes it again. Parse failures are logged and end the
 * stream with onComplete, so the callback is skipped rather than given an error. jsonToCustomMsg
 * does the same conversion synchronously.
 */
package com.cydanix.msg.msg_api.utils

import android.annotation.SuppressLint
import com.netease.nimlib.sdk.RequestCallback
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.wss.bean.WssResponseMessage
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import app.log3.LogFacade
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object IMMsgUtils {

    private val TAG = IMMsgUtils::class.java.simpleName
    /**
     * Shared by every call on this object; it holds only streams still running, since each is
     * deleted from it when the stream ends.
     */
    private val compositeDisposable = CompositeDisposable()

    /** 在 IO 线程解析 wss 消息，切换到主线程回调 */
    @SuppressLint("CheckResult")
    fun doMsgIO2Ui(message: WssResponseMessage, actionUi: (IMCustomMsg) -> Unit) {
        // Captured in doOnSubscribe so that doFinally removes exactly this call's subscription
        // from the shared container.
        var subscription: Disposable? = null
        Observable.create<IMCustomMsg> {
            doCustomMessage(message, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                subscription = disposable
                compositeDisposable.add(disposable)
            }
            .doFinally { subscription?.let { compositeDisposable.delete(it) } }
            .subscribe { customMsg ->
                LogFacade.info(TAG, "doChatRoomMessage:: 切换到主线程处理 CustomMsg是否为null ${customMsg == null}")
                // Runs at most once per call, and only when parsing produced a non-null message.
                actionUi(customMsg)
            }
    }

    /** 解析 wss 消息并交给 emitter */
    private fun doCustomMessage(
        message: WssResponseMessage,
        emitter: ObservableEmitter<IMCustomMsg>
    ) {
        try {
            val customMsg = wssMessageToCustomMsg(message)

            // A null result emits nothing but still completes, so actionUi is never invoked for
            // it.
            customMsg?.let {
                emitter.onNext(it)
            }
            emitter.onComplete()
            LogFacade.info(TAG, "wss doCustomMessage ::\ncustomMsg = ${customMsg}")
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error(TAG, "wss doCustomMessage error::${e.message}")
            // Completing instead of calling onError matters because subscribe has no error
            // handler, which would send the exception to RxJava's global handler.
            emitter.onComplete()
        }
    }

    /** 获取自定义消息的扩展字段 */
    @SuppressLint("CheckResult")
    fun <T> getCustomMsgExtras(
        msg: IMCustomMsg?,
        type: Class<T>,
        extrasCallback: (extras: T) -> Unit
    ) {
        var subscription: Disposable? = null
        Observable.create<T> {
            extractExtras(msg, type, it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                subscription = disposable
                compositeDisposable.add(disposable)
            }
            .doFinally { subscription?.let { compositeDisposable.delete(it) } }
            .subscribe {
                extrasCallback(it)
            }
    }

    private fun <T> extractExtras(
        msg: IMCustomMsg?,
        type: Class<T>,
        emitter: ObservableEmitter<T>
    ) {
        try {
            // Any exception thrown here is caught below and completes the stream without emitting,
            // so extrasCallback does not run.
            val extra = JsonUtil.fromJson(msg?.extras_content, type)
            extra?.let { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onComplete()
        }
    }


    fun notifyInputState(
        inputState: String,
        memberUid: String,
        extra: String?,
        callback: RequestCallback<Void>?
    ) {
    }

    /** 将 wss 消息转换为自定义消息 */
    private fun wssMessageToCustomMsg(message: WssResponseMessage): IMCustomMsg? {
        try {
            // 判断 message 的 data 是否是 byte[] 类型
            var msg = ""
            // Byte payloads are decoded as UTF-8 text. Any other payload is first reserialized to
            // JSON and then parsed, so a map payload becomes its JSON text before becoming an
            // IMCustomMsg.
            if (message.data is ByteArray) {
                msg = String((message.data as ByteArray))
            } else {
                msg = JsonUtil.toJson(message.data)
            }
            val cus = JsonUtil.fromJson(msg, IMCustomMsg::class.java)
            LogFacade.info(TAG, "wssMsgToCustom :: cus = ${JsonUtil.toJson(cus)}")

            return cus
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error(TAG, "msgToCustom:${e.message}")
            return null
        }

    }

    /** 将 json 字符串转换为自定义消息，失败时返回 null */
    fun jsonToCustomMsg(json: String): IMCustomMsg? {
        return try {
            // Synchronous counterpart of the parser: it runs on the caller's thread and returns
            // null instead of throwing.
            JsonUtil.fromJson(json, IMCustomMsg::class.java)
        } catch (e: Exception) {
            LogFacade.throwable(TAG, e, "msgToCustom:")
            null
        }
    }

}

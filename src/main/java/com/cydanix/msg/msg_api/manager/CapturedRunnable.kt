/*
 * Packages a sync pass's captured state so it can run later as a Runnable: run hands every ref box
 * and map, unchanged, to MsgSyncQueue.persistSyncDataDelegate.
 */
package com.cydanix.msg.msg_api.manager

import com.cydanix.msg.msg_common.bean.net.SyncMsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * 将捕获的同步状态转交给 MsgSyncQueue.persistSyncDataDelegate 执行。
 */
class CapturedRunnable(
	val timestampRef: Ref.LongRef,
	val messageRef: Ref.ObjectRef<List<MsgBeanImpl>>,
	val unreadRef: Ref.IntRef,
	val indexRef: Ref.IntRef,
	val resultRef: Ref.ObjectRef<SyncMsgBean>,
	val firstMap: HashMap<String, Boolean>,
	val secondMap: HashMap<String, Boolean>,
	val thirdMap: HashMap<String, MsgBeanImpl>,
	val stateRef: Ref.ObjectRef<String?>,
	val tag: String
) : Runnable {

	/**
	 * The Ref boxes are shared, so values the delegate writes into them are visible to whoever
	 * created this runnable.
	 */
	override fun run() {
		MsgSyncQueue.persistSyncDataDelegate(
			timestampRef,
			messageRef,
			unreadRef,
			indexRef,
			resultRef,
			firstMap,
			secondMap,
			thirdMap,
			stateRef,
			tag
		)
	}
}

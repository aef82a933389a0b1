/*
 * Runnable that reads pending records from storage, locks them and hands them to the uploader with
 * storage.markResult as the completion callback, so storage learns the outcome of the batch.
 */
package app.upload

import app.apm.ApmLog.logger as Log
import com.torrato.apm.core.tools.dispatcher.storage.IStorageManager
import com.torrato.apm.core.tools.dispatcher.uploader.IUploader

/**
 * @description 本地数据批量上传
 * 1.先获取本地数据
 * 2.再上传
 */
class LocalDataUploader(uploader: IUploader, store: IStorageManager) : Runnable {
    private val tag: String = LocalDataUploader::class.java.simpleName

    private val uploader : IUploader = uploader;
    private val storage: IStorageManager = store

    override fun run() {
        try {
            val list = storage.getData()
            if (list.isNotEmpty()) {
                storage.lockData(list)
                uploader.uploadLocalData(list,storage::markResult)
                Log.v(tag,"run :: uploading : count = ${list.size} ")
            }else{
                Log.v(tag,"run :: no local data")
            }
        }catch (exp : Exception){
            Log.e(tag,"run :: error, exp = ${exp.message}")
            exp.printStackTrace()
        }
    }
}

/*
 * Keeps an in-memory map from scene name to a boolean status and logs every change and removal.
 */
package app.util3

import core.CoreLogs
import java.util.HashMap

/**
 * describe : 场景状态缓存
 *
 */
object SceneManager {
    @JvmField
    val TAG = "SceneManager"
    private val sceneStatus: HashMap<String, Boolean> = HashMap()

    /**
     * Setting a scene again overwrites its old status.
     */
    fun setSceneStatus(scene: String, status: Boolean) {
        sceneStatus[scene] = status
        CoreLogs.coreLogger.i(TAG, "change :: scene:$scene,status:$status")
    }

    fun removeScene(scene: String) {
        sceneStatus.remove(scene)
        CoreLogs.coreLogger.i(TAG, "remove :: $scene")
    }
}

/*
 * Callback that receives a task map and a status, where the status defaults to -1 when omitted.
 */
package app.listener

interface UpdateListener {
    fun updateInfo(taskMap: Map<String, Any>, status: Int = -1)
}

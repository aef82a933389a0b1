package app.upload

/**
 * Reports whether one upload attempt finished successfully.
 */
interface ResultCallback {
    fun onResult(success: Boolean)
}

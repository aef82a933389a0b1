/*
 * Screens event parameters with an on-device integrity model and moves flagged entries out of the
 * map. initialize must run first, because processParameters does nothing until the shared
 * initialized flag is set. Each key and each value is checked through isIntegrityViolation, which
 * asks detectIntegrity for a label from ModelManager. Any failure goes to ExceptionGuard, which
 * can then turn the whole object off.
 */
package integrity

import com.facebook.appevents.ml.ModelManager
import feature.FeatureSource
import logging.LoggerFactory
import guard.ExceptionGuard
import org.json.JSONObject

object IntegrityManager {
    /**
     * Size of the all-zero dense feature vector passed with every prediction.
     */
    private const val NUM_OF_FEATURES = 30
    private var initialized: Boolean = false
    /**
     * When false, flagged values are stored as empty strings instead of their text.
     */
    private var sampleEnabled: Boolean = false
    @JvmStatic
    fun initialize() {
        if (ExceptionGuard.isObjectCrashing(IntegrityManager::class.java)) {
            return
        }
        try {
            initialized = true
            // Only a flag lookup can fail here, and initialized is already true by then.
            sampleEnabled = LoggerFactory.isEnabled("FBSDKFeatureIntegritySample", FeatureSource.getApplicationId(), false)
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(e, IntegrityManager::class.java)
        }
    }

    @JvmStatic
    fun processParameters(parameters: MutableMap<String, String>) {
        if (ExceptionGuard.isObjectCrashing(IntegrityManager::class.java)) {
            return
        }
        try {
            if (initialized && parameters.isNotEmpty()) {
                try {
                    // Iterates over a copy of the keys so that removing entries inside the loop
                    // does not disturb the iteration.
                    val keys = parameters.keys.toList()
                    val integrityParameters = JSONObject()
                    for (key in keys) {
                        val value = parameters[key] ?: throw IllegalStateException("Required value was null.")
                        if (isIntegrityViolation(key) || isIntegrityViolation(value)) {
                            parameters.remove(key)
                            // The key is kept either way, so the output records which parameters
                            // were removed.
                            integrityParameters.put(key, if (sampleEnabled) value else "")
                        }
                    }
                    // Adds the summary only when something was flagged. For example, {"a":"x"}
                    // with "a" flagged and sampling off becomes
                    // {"_onDeviceParams":"{\"a\":\"\"}"}.
                    if (integrityParameters.length() != 0) {
                        parameters["_onDeviceParams"] = integrityParameters.toString()
                    }
                } catch (e: Exception) {
                    //no op
                }
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(e, IntegrityManager::class.java)
        }
    }

    fun detectIntegrity(text: String): String? {
        if (ExceptionGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            // The model gets only the text, with every dense feature left at zero.
            val dense = FloatArray(NUM_OF_FEATURES)
            for (i in 0 until NUM_OF_FEATURES) {
                dense[i] = 0.0f
            }
            val result = ModelManager.predict(
                ModelManager.Task.MTML_INTEGRITY_DETECT,
                arrayOf(dense),
                arrayOf(text)
            )
            // A missing prediction is treated as the clean label "none".
            return if (result == null || result[0] == null) "none" else result[0]
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(e, this)
        }
        return null
    }

    fun isIntegrityViolation(text: String): Boolean {
        if (ExceptionGuard.isObjectCrashing(this)) {
            return false
        }
        try {
            // Any label other than "none" counts as a violation.
            return "none" != detectIntegrity(text)
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(e, this)
        }
        return false
    }
}

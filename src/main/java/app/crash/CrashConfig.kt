/*
 * A mutable settings holder for crash handling: apart from customFormatter, every property is a
 * var with a default, so a caller creates one instance and assigns only the fields it needs.
 * Nothing in the class checks or links one field to another. Most flags start as true, while
 * logger and nativeConfig start as null.
 */
package app.crash

import crashapi.CrashCallback
import crashapi.CrashHook
import crashimpl.DefaultCrashCallback

class CrashConfig {
    var debug: Boolean = false
    var userId: String? = null
    var codeTag: String? = null

    var timeout: Int = 5000
    var enabled: Boolean = true
    var autoUpload: Boolean = true
    var restartApp: Boolean = true
    var killProcess: Boolean = true
    var appName: String = ""
    var reportUrl: String = ""

    var maxRetries: Int = 10
    var maxStackDepth: Int = 50

    var captureLogcat: Boolean = true
    var bufferSize: Int = 128
    var maxLogs: Int = 50
    var maxLines: Int = 50
    var maxLength: Int = 200

    var showDialog: Boolean = true
    var finishOnCrash: Boolean = true

    var logLevel: Int = 0
    var reportAll: Boolean = true
    var logger: CrashCallback? = null
    var formatter: CrashCallback = DefaultCrashCallback()

    /**
     * The getter returns null on every read and has no setter, so no hook can be supplied through
     * this property.
     */
    val customFormatter: CrashHook? get() = null

    var logToFile: Boolean = true
    var maxCount: Int = 10

    var silent: Boolean = true
    var notify: Boolean = true

    /**
     * Unlike logger, which starts as null, storage starts with its own DefaultCrashCallback
     * instance and formatter can never be null.
     */
    var storage: CrashCallback? = DefaultCrashCallback()
    var saveToDisk: Boolean = true

    var sendEmail: Boolean = true

    var maxLengthFile: Int = 0

    var showToast: Boolean = true

    var backoffSeconds: Int = 10
    var recordEvents: Boolean = true
    var sampleRate: Int = 200
    var traceFilters: Array<String>? = null
    var allowedPackages: Array<String>? = null

    var retryDelay: Int = 50
    var sessionDuration: Int = 0
    var captureSensorData: Boolean = true

    var logInterval: Int = 50
    var filterIrrelevant: Boolean = true

    var cacheSize: Int = 50
    var queueSize: Int = 200

    /**
     * Settings handed to the native handler.
     */
    var nativeConfig: String? = null
    var delayMs: Int = 0
    var debugMode: Boolean = false
    var vibrate: Boolean = false
    var pollInterval: Int = 0
    var nativeInitExtra: String? = null
    var nativeInitOption: Int = 0

    /**
     * After a successful upload the record is renamed with a leading underscore instead of deleted.
     */
    var isRenameOnly: Boolean = false

    /**
     * Only debug, userId and codeTag appear in the text, so two configs that differ in any other
     * field print the same.
     */
    override fun toString() = "CrashConfig(debug=$debug,userId=$userId,codeTag=$codeTag)"
}

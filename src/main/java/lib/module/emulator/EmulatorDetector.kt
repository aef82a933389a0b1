package lib.module.emulator

import android.os.Build
import app.shell.EmulatorNames

/** Tells an emulator from a device by the build's properties; its type is the id EmulatorNames names (0: none, 1: unknown). */
object EmulatorDetector {
    private val marks = listOf("mumu" to 2, "nox" to 3, "ldplayer" to 4, "microvirt" to 5, "tencent" to 6, "tiantian" to 7, "bluestacks" to 8)

    private val props: String
        get() = listOf(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.PRODUCT, Build.HARDWARE)
            .joinToString(" ") { it.orEmpty().lowercase() }

    val emulatorType: Int
        get() = marks.firstOrNull { props.contains(it.first) }?.second ?: if (isGeneric()) 1 else 0

    val emulatorName: String
        get() = EmulatorNames.getName(emulatorType)

    val isEmulator: Boolean
        get() = emulatorType != 0

    private fun isGeneric() = props.contains("generic") || props.contains("emulator") || props.contains("sdk_gphone")
}

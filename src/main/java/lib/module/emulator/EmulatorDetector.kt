package lib.module.emulator

import android.os.Build

/** Tells an emulator from a device by the build's properties; type 0 is no emulator. */
object EmulatorDetector {
    private val names = listOf("bluestacks" to 1, "nox" to 2, "mumu" to 3, "ldplayer" to 4, "genymotion" to 5, "tencent" to 6)

    private val props: String
        get() = listOf(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.PRODUCT, Build.HARDWARE)
            .joinToString(" ") { it.orEmpty().lowercase() }

    val emulatorName: String
        get() = names.firstOrNull { props.contains(it.first) }?.first
            ?: if (isGeneric()) "generic" else ""

    val emulatorType: Int
        get() = names.firstOrNull { props.contains(it.first) }?.second ?: if (isGeneric()) 9 else 0

    val isEmulator: Boolean
        get() = emulatorType != 0

    private fun isGeneric() = props.contains("generic") || props.contains("emulator") || props.contains("sdk_gphone")
}

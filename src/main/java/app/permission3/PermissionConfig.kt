/*
 * Describes the permission groups the app explains to users: each config pairs an icon, a title
 * and description loaded from resources, a priority and the manifest permissions it covers. The
 * companion builds four fixed configs, lists them in ALL and flattens their permissions into one
 * array. fromPermission maps a single requested permission back to its config, and
 * hasAllPermissions checks whether all of a config's permissions are granted.
 */
package app.permission3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.permission.PermissionModule
import com.torrato.core.permission.R

data class PermissionConfig(
    @DrawableRes
    val icon: Int? = null,
    val title: String? = null,
    val desc: String? = null,
    val priority: Int = 0,
    val behaviorNeedPmsList: List<String>? = null
) {
    companion object {
        @JvmField
        val CAMERA = PermissionConfig(
            R.drawable.permission_camera,
            getString2(R.string.permission_camera_title),
            getString2(R.string.permission_camera_desc_default),
            priority = 1,
            behaviorNeedPmsList = listOf(Manifest.permission.CAMERA)
        )

        @JvmField
        val FILE = PermissionConfig(
            R.drawable.permission_file,
            getString2(R.string.permission_file_title),
            getString2(R.string.permission_file_desc_default),
            priority = 3,
            behaviorNeedPmsList = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        @JvmField
        val AUDIO = PermissionConfig(
            R.drawable.permission_audio,
            getString2(R.string.permission_audio_title),
            getString2(R.string.permission_audio_desc_default),
            priority = 2,
            behaviorNeedPmsList = listOf(Manifest.permission.RECORD_AUDIO)
        )

        @JvmField
        val LOCATION = PermissionConfig(
            R.drawable.permission_location,
            getString2(R.string.permission_location_title),
            getString2(R.string.permission_location_desc_default),
            priority = 4,
            behaviorNeedPmsList = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )

        /**
         * The order is location, audio, camera, file rather than priority order, so the flattened
         * permissions array starts with ACCESS_FINE_LOCATION.
         */
        @JvmField
        val ALL = listOf(LOCATION, AUDIO, CAMERA, FILE)

        /** Every permission the configs above ask for. */
        @JvmField
        val permissions: Array<String> = ALL.flatMap { it.behaviorNeedPmsList.orEmpty() }.toTypedArray()

        /**
         * ACCESS_COARSE_LOCATION also maps to LOCATION even though LOCATION lists only the fine
         * one; null or any other permission gives null.
         */
        fun fromPermission(permission: String?): PermissionConfig? {
            return when (permission) {
                Manifest.permission.CAMERA -> CAMERA
                Manifest.permission.RECORD_AUDIO -> AUDIO

                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION -> LOCATION

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE -> FILE
                else -> null
            }
        }

        /**
         * Strings are read while the companion initialises, so PermissionModule.context must be
         * ready before any member here is first used.
         */
        private fun getString2(@StringRes resId: Int): String {
            return PermissionModule.context.getString(resId)
        }

        /**
         * A null list counts as granted; otherwise true only when no listed permission is denied,
         * so an empty list also gives true.
         */
        fun PermissionConfig.hasAllPermissions(context: Context): Boolean {
            val list = behaviorNeedPmsList ?: return true

            // 没有未授予的权限时返回 true
            return list.firstOrNull {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            } == null
        }
    }
}

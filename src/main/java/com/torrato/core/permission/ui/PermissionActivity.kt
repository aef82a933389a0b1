/*
 * Shows a screen that runs one system permission request and, while the request is pending, lists
 * explanations for the permissions being asked for. start() stores the caller's listener in the
 * companion and launches the activity with the permission array as an extra. onCreate hands both
 * to PermissionPresenter, which drives the flow through requestPermissionsCompat, a delayed
 * showDesc and close. onRequestPermissionsResult feeds the system's answer back to the presenter.
 */
package com.torrato.core.permission.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.image.GlideImageLoader as ImageLoader
import app.permission.PermissionLogger
import app.permission.PermissionModule
import app.permission2.PermissionListCheck
import app.permission3.PermissionConfig
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.permission.R
import com.torrato.core.permission.databinding.ActivityPermissionBinding
import com.torrato.core.permission.databinding.ItemDescBinding

/**
 * 请求权限界面
 */
internal class PermissionActivity : AppCompatActivity(), PermissionView {
    companion object {
        private const val PERMISSION_REQUEST_CODE = 17
        private const val PERMISSIONS = "permissions"

        /**
         * Shared across launches, so only the listener from the most recent start() call is kept
         * and each new launch replaces any earlier one.
         */
        private var listener: PermissionListCheck? = null

        fun start(context: Context, permissions: Array<String>?, listener: PermissionListCheck?) {
            this.listener = listener
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(PERMISSIONS, permissions)
            // An activity started from a non-activity context needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun clearListener() {
            this.listener = null
        }
    }
    private val TAG = PermissionActivity::class.java.simpleName
    private var binding: ActivityPermissionBinding? = null
    /**
     * Captured when the instance is built, so onDestroy can tell whether a later start() has
     * replaced the shared listener.
     */
    private val ownListener = listener
    private val presenter = PermissionPresenter(this, PermissionModule.permissionResolver)

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    @RequiresApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero animations, so the screen appears without a transition.
        overridePendingTransition(0, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setFormat(PixelFormat.RGBA_8888)
        setContentView(R.layout.activity_permission)
        binding = ActivityPermissionBinding.bind(findViewById<View>(R.id.permission_container)!!)
        val permissions = intent.getStringArrayExtra(PERMISSIONS)
        presenter.requestPermissions(permissions, listener)
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on a configuration change, so the recreated instance still finds the listener,
        // and skipped when the shared listener now belongs to a newer launch.
        if (!isChangingConfigurations && listener === ownListener) {
            clearListener()
        }
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        AsmActivityHelper.recordAtOnResume(this)
    }

    override fun requestPermissionsCompat(permissions: Array<out String>?) {
        if (permissions != null) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * 权限请求结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the code sent by requestPermissionsCompat is routed to the presenter; other request
        // codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            presenter.handlePermissionResult(permissions, grantResults)
        }
    }

    /**
     * 显示权限描述
     */
    @SuppressLint("ResourceAsColor")
    override fun showDesc(configs: List<PermissionConfig?>?) {
        PermissionLogger.logger.i(TAG, "showDesc:: list=${JsonUtil.toJson(configs)}")
        // Dims the whole window with translucent black behind the description list.
        window.decorView.setBackgroundColor(Color.parseColor("#BF000000"))
        // Cleared first, so a repeated call replaces the descriptions instead of appending to
        // them.
        binding?.descWrapper?.removeAllViews()
        if (configs.isNullOrEmpty()) {
            window.decorView.setBackgroundColor(android.R.color.transparent)
            binding?.descWrapper?.visibility = View.GONE
            return
        }
        binding?.descWrapper?.visibility = View.VISIBLE
        // Null entries are skipped because createDescView returns null for them.
        for (config in configs) {
            val descView = createDescView(config)
            if (descView != null) {
                binding?.descWrapper?.addView(descView)
            }
        }
    }

    override fun close() {
        PermissionLogger.logger.i(TAG, "close::")
        // Called after finish, so the exit also runs without animation.
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * 按返回键什么都不做
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the user can't leave while the request is pending; other keys go to
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    private fun createDescView(config: PermissionConfig?): View? {
        if (config == null) {
            return null
        }
        val descView = LayoutInflater.from(this).inflate(R.layout.item_desc, null, false)
        val bind = ItemDescBinding.bind(descView)
        ImageLoader.loadResource(bind.icon, config.icon)
        bind.title.text = config.title
        bind.desc.text = config.desc
        return descView
    }

    /**
     * 获取应用在Activity中的权限状态
     */
    fun checkSelfPermissionCompat(permission: String): Int {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this activity's
        // context.
        return ContextCompat.checkSelfPermission(this, permission)
    }

    /**
     * 是否需要解释为什么需要使用该权限
     */
    fun shouldShowRequestPermissionRationaleCompat(permission: String): Boolean {
        // True when Android advises showing a rationale for this permission.
        return ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            permission
        )
    }
}

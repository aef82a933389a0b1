/*
 * Hosts one fragment, named by class in an intent extra, inside a container layout, and styles the
 * window from other extras. onCreate copies the extras into the style fields, applies status-bar
 * styling, inflates getContentView(), then runs initialize, which paints the decor view for
 * TranslucentContainerActivity only and builds the fragment through its public no-argument
 * constructor.
 */
package com.torrato.core.uikit.container.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.torrato.core.uikit.R
import app.runtime.logger

open class BaseContainerActivity : AppCompatActivity() {

    private val TAG = BaseContainerActivity::class.java.simpleName

    // status/window 染色
    private var statusColor = Color.WHITE
    /**
     * Both default to white until onCreate reads the extras; statusColor is used only when not
     * immersive, and windowColor only for TranslucentContainerActivity.
     */
    private var windowColor = Color.WHITE

    // 沉浸式
    private var windowImmersive = false // 沉浸模式(status/window/navigation)
    private var lightStatus = false // 状态栏亮主题(状态栏反色)

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    // 初始化 window 样式
    private fun initWindowTheme() {
        window?.let {
            val apiLevel = Build.VERSION.SDK_INT
            // The immersive branch assigns systemUiVisibility outright, so it holds just the
            // fullscreen-layout flag before the light-status step below builds on it.
            if (windowImmersive) {
                // 取消半透明状态栏
                it.clearFlags(FLAG_TRANSLUCENT_STATUS)
                // 布局延伸到状态栏区域
                it.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // status bar 染色
                it.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
            } else {
                it.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = statusColor
            }

            // api 23 及以上用于设置状态栏反色
            if (apiLevel >= Build.VERSION_CODES.M) {
                // 状态栏反色
                if (lightStatus) {
                    logger.d(TAG, "initWindowTheme :: set light status")
                    // OR adds only the light-status bit and keeps the fullscreen-layout flag set
                    // above.
                    it.decorView.systemUiVisibility =
                        it.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    logger.d(TAG, "initWindowTheme :: set dark status")
                    // AND with the inverted bit clears only the light-status bit and leaves every
                    // other flag as it was.
                    it.decorView.systemUiVisibility =
                        it.decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    /**
     * A subclass may return another layout, but it must contain
     * R.id.uiKit_fragment_container_layout, because initialize adds the fragment there.
     */
    @LayoutRes
    open fun getContentView(): Int = R.layout.uikit_activity_base_container

    private fun initialize() {
        // 需要在 content view 之外给 decorview 设置背景色
        if (javaClass == TranslucentContainerActivity::class.java) {
            // The check compares the exact runtime class, so only TranslucentContainerActivity
            // gets the coloured, clickable and focusable decor view.
            window.decorView.apply {
                background = ColorDrawable().apply {
                    color = windowColor
                }
                // 使 decor view 获取事件，拦截到 super 中的处理
                isClickable = true
                isFocusable = true
            }
            // %8x pads to eight hex digits with spaces, so 0xff logs as "0x      ff" and white
            // logs as 0xffffffff.
            logger.d(TAG, String.format("initialize :: setting decor view background color to 0x%8x", windowColor))
        } else {
            logger.d(TAG, "initialize :: skipped set decor view background color")
        }

        // 装载子 fragment
        val fragmentClassName = intent.getStringExtra("container_fragment_class")
        // A missing or blank class name yields null, so no fragment is added.
        val container = fragmentClassName.takeUnless {
            null == it || it.isBlank()
        }?.let {
            // Only public constructors are searched; a class with no argument-free one, or one
            // that is not a Fragment, yields null, as does any exception, which is printed.
            try {
                (Class.forName(it).constructors
                    .firstOrNull { constructor -> constructor.parameterTypes.isEmpty() }
                    ?.newInstance() as? Fragment)
                    ?.apply {
                        arguments = intent.getBundleExtra("container_fragment_arguments")
                    }
            } catch (e: Exception) {
                e.printStackTrace() // 可能出现的错误 ClassNotFoundException InvocationTargetException
                null
            }
        }
        container?.takeIf {
            supportFragmentManager.findFragmentById(R.id.uiKit_fragment_container_layout) == null
        }?.let {
            // The fragment is added only when the container holds none, so a fragment restored
            // after recreation is kept.
            supportFragmentManager.beginTransaction()
                .add(R.id.uiKit_fragment_container_layout, it)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 准备参数
        this.windowImmersive = intent.getBooleanExtra("container_immersive", false)
        this.lightStatus = intent.getBooleanExtra("container_light_status", false)
        this.statusColor = intent.getIntExtra("container_status_color", Color.WHITE)
        this.windowColor = intent.getIntExtra("container_window_color", Color.WHITE)

        logger.i(TAG, "onCreate :: windowImmersive  = $windowImmersive")
        logger.i(TAG, "onCreate :: lightStatus      = $lightStatus")
        logger.i(TAG, String.format("onCreate :: statusColor      = #%8x", statusColor))
        logger.i(TAG, String.format("onCreate :: windowColor      = #%8x", windowColor))

        // Styling runs before setContentView, and initialize runs after it so the container id
        // exists in the inflated layout when the transaction executes.
        initWindowTheme()
        setContentView(getContentView())
        initialize()
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onDestroy() {
        // Each hook records after super returns, and subclasses call super first, so this record
        // comes before theirs.
        super.onDestroy()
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
}

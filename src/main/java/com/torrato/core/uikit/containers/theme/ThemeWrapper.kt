/*
 * Keeps one fragment's system-bar look in a mutable ThemeState and applies it to the host
 * activity's window. attach adopts the given state, holds the fragment weakly and registers for
 * lifecycle events. On each ON_START a non-embedded wrapper replays the whole state through
 * loadState, which calls the public setters in turn. Each setter does its work inside inWindow, so
 * it neither records nor applies anything when no window is reachable. An embedded wrapper changes
 * only the light-bar flags on the window.
 */
package com.torrato.core.uikit.containers.theme

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.runtime.RefreshManager
import java.lang.ref.WeakReference

/**
 * embedded selects the reduced mode: colours, translucency, immersive layout and layout limits are
 * left to the host, and ON_START does not replay the state.
 */
class ThemeWrapper(private val embedded:Boolean) : ThemeController, LifecycleEventObserver {
    private val logTag:String = ThemeWrapper::class.java.simpleName
    companion object {
        /**
         * Held in the companion, so it is shared by every instance; it holds the name of the
         * non-embedded wrapper that most recently started.
         */
        private var currentFragmentName:String? = null
    }
    override var state: ThemeState = ThemeState()
    private var fragmentName:String? = null
    /**
     * A weak reference, so this wrapper does not keep a finished fragment alive; once it is
     * cleared, every window operation only logs.
     */
    private var fragmentRef = WeakReference<Fragment>(null)
    /**
     * On the main looper, so any message re-applies the saved state on the UI thread; returning
     * false lets the Handler's own handleMessage run afterwards.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()){
        loadState(state)
        false
    }

    /**
     * Clears the bits only when all of them are set, and XOR then removes exactly those bits; for
     * example, flags 0x2010 with flag 0x10 gives 0x2000 and "disabled", while 0x2000 comes back
     * unchanged as "already disabled".
     */
    private fun disableFlags(flags:Int, flag:Int):  Pair<Int,String>{
        return if((flags and flag) == flag){
            (flags xor flag) to "disabled"
        }else{
            flags to "already disabled"
        }
    }


    /**
     * The mirror of disableFlags: flags 0x2000 with flag 0x10 gives 0x2010 and "enabled", while
     * 0x2010 comes back unchanged as "already enabled".
     */
    private fun enableFlags(flags:Int, flag:Int): Pair<Int,String>{
        return if((flags and flag) == flag){
            flags to "already enabled"
        }else{
            (flags or flag) to "enabled"
        }
    }

    // Runs the block on the host activity's window, or logs when there is none.
    private fun inWindow(operation:String, block: Window.() -> Unit){
        // The safe-call chain stops at a cleared reference, a fragment with no activity, or an
        // activity with no window; any of these gives null and goes to the log branch.
        fragmentRef.get()?.activity?.window?.apply(block) ?: run {
            RefreshManager.logger.e(logTag, "$fragmentName.inWindow :: window not exist, op = $operation")
        }
    }

    private fun loadState(theme: ThemeState){
        inWindow("loadState"){
            RefreshManager.logger.i(logTag, "$fragmentName.loadState :: state = $theme")
            // Zero or a negative value is skipped rather than written, so an empty saved value
            // leaves the decor view's current flags as they are.
            if(theme.systemUiVisibility > 0) {
                decorView.systemUiVisibility = theme.systemUiVisibility
            }
            // Each setter called here writes its argument back into state; from restoreState that
            // is the same object, so the values stay the same.
            if(!embedded) {
                setNavbarColor(theme.navigationBarColor)
                setTranslucentNavbar(theme.translucentNavigation)
                setStatusColor(theme.statusBarColor)
                setTranslucentStatus(theme.translucentStatus)
                setImmersive(theme.enableImmersive)
                setLayoutNoLimit(theme.layoutNoLimit)
            }
            // The light flags come last because they read the decor view's flags, change one bit
            // and write them back; run after the bulk systemUiVisibility assignment, they override
            // whatever that saved value held for their bits.
            setLightNavbar(theme.lightNavigation)
            setLightStatus(theme.lightStatus)
        }
    }

    override fun attach(fragment:Fragment, rootTheme:ThemeState){
        // The reference is stored without a copy, so later setter calls change the caller's
        // ThemeState object as well.
        state = rootTheme
        fragmentName = fragment::class.java.simpleName
        RefreshManager.logger.v(logTag, "$fragmentName.attach ::")
        fragmentRef = WeakReference(fragment)
        // A lifecycle that has already started brings a new observer up to its current state, so
        // attaching to a started fragment delivers ON_START and a restore at once.
        fragment.lifecycle.addObserver(this)
    }

    fun onStart(){
        if(!embedded) {
            RefreshManager.logger.d(logTag, "$fragmentName.onStart ::")
            // Updated before the replay, so the shared name already points at this fragment while
            // its state is applied.
            currentFragmentName = fragmentName
            restoreState()
        } else {
            RefreshManager.logger.v(logTag, "$fragmentName.onStart :: embedded host no need restore")
        }
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_DESTROY -> {
                // Drops pending messages with what 1, so the handler cannot replay the state after
                // the fragment is destroyed.
                handler.removeMessages(1)
            }
            else -> {
                RefreshManager.logger.v(logTag, "$fragmentName.onStateChanged :: event = $event")
            }
        }
    }

    override fun restoreState(){
        RefreshManager.logger.d(logTag, "$fragmentName.restoreDefault ::")
        loadState(state)
    }

    override fun setImmersive(enable:Boolean){
        inWindow("setImmersive"){
            // Saved before the embedded and view checks, so the value is kept even when the view
            // cannot be changed yet, and a later replay tries again.
            state.enableImmersive = enable
            if(!embedded) {
                val view = fragmentRef.get()?.view
                if (view != null) {
                    // Immersive means content draws under the bars, so fitsSystemWindows is the
                    // inverse of enable; for example, enable true with fitsSystemWindows true sets
                    // it to false, and any other combination is already correct.
                    if (view.fitsSystemWindows == enable) {
                        RefreshManager.logger.v(logTag, "$fragmentName.setImmersive :: enable = $enable")
                        view.fitsSystemWindows = !enable
                    } else {
                        RefreshManager.logger.v(logTag, "$fragmentName.setImmersive :: enable = $enable : state no need change")
                    }
                } else {
                    RefreshManager.logger.e(logTag, "$fragmentName.setImmersive :: enable = $enable : failed, view is null, save has been saved for load")
                }
            } else {
                RefreshManager.logger.w(logTag, "$fragmentName.setImmersive :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setLayoutNoLimit(enable:Boolean){
        inWindow("setLayoutNoLimit"){
            if(!embedded) {
                // Unlike setImmersive, the embedded path records nothing here, so a replay never
                // sees a layout-limit value set while embedded.
                state.layoutNoLimit = enable
                RefreshManager.logger.v(logTag, "$fragmentName.setLayoutNoLimit :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
            } else {
                RefreshManager.logger.w(logTag, "$fragmentName.setLayoutNoLimit :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setLightNavbar(enable:Boolean){
        inWindow("setLightNavbar"){
            state.lightNavigation = enable
            // The light navigation-bar flag exists only from API 26. The value is still saved on
            // older devices, so state stays the same on every API level.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                val result = if(enable){
                    val (visibility, result) = enableFlags(decorView.systemUiVisibility, SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    decorView.systemUiVisibility = visibility
                    result
                }else{
                    val (visibility, result) = disableFlags(decorView.systemUiVisibility, SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    decorView.systemUiVisibility = visibility
                    result
                }
                RefreshManager.logger.v(logTag, "$fragmentName.setLightNavigation :: enable = $enable : result = $result")
            }else{
                RefreshManager.logger.w(logTag, "$fragmentName.setLightNavigation :: enable = $enable, system not support, skipped")
            }
        }
    }

    override fun setLightStatus(enable:Boolean){
        inWindow("setLightStatus") {
            state.lightStatus = enable
            // The light status-bar flag needs API 23; below that only the state is updated and a
            // warning is logged.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                val result = if(enable){
                    val (visibility, result) = enableFlags(decorView.systemUiVisibility, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    decorView.systemUiVisibility = visibility
                    result
                }else{
                    val (visibility, result) = disableFlags(decorView.systemUiVisibility, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    decorView.systemUiVisibility = visibility
                    result
                }
                RefreshManager.logger.v(logTag, "$fragmentName.setLightStatus :: enable = $enable, visibility = ${"0x%08x".format(decorView.systemUiVisibility)}, result = $result")
            }else{
                RefreshManager.logger.w(logTag, "$fragmentName.setLightStatus :: enable = $enable, system not support, skipped")
            }
        }
    }

    override fun setNavbarColor(@ColorInt color:Int){
        inWindow("setNavbarColor") {
            if(!embedded) {
                // Every ARGB value is accepted; opaque colours are negative ints.
                state.navigationBarColor = color
                // The window's own navigationBarColor property is meant here, because this block
                // runs with the Window as its receiver.
                navigationBarColor = color
                RefreshManager.logger.v(
                    logTag,
                    "$fragmentName.setNavbarColor :: color = ${"0x%08x".format(color)}"
                )
            } else {
                RefreshManager.logger.w(
                    logTag,
                    "$fragmentName.setNavbarColor :: color = ${"0x%08x".format(color)}, embedded host can't perform this operation"
                )
            }
        }
    }

    override fun setStatusColor(@ColorInt color:Int){
        inWindow("setStatusColor") {
            if(!embedded) {
                // Every ARGB value is saved and applied; opaque colours are negative ints.
                state.statusBarColor = color
                statusBarColor = color
                RefreshManager.logger.v(
                    logTag,
                    "$fragmentName.setStatusColor :: color = ${"0x%08x".format(color)}"
                )
            } else {
                RefreshManager.logger.w(
                    logTag,
                    "$fragmentName.setStatusColor :: color = ${"0x%08x".format(color)}, embedded host can't perform this operation"
                )
            }
        }
    }

    override fun setTranslucentNavbar(enable:Boolean){
        inWindow("setTranslucentNavbar") {
            // Translucency is written to state here, so restoreState re-applies the latest value.
            if(!embedded) {
                // The window flag is set or cleared to match enable, so calling this again with
                // the same value leaves the window unchanged.
                state.translucentNavigation = enable
                RefreshManager.logger.v(logTag, "$fragmentName.setTranslucentNavbar :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
            } else {
                RefreshManager.logger.w(logTag, "$fragmentName.setTranslucentNavbar :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setTranslucentStatus(enable:Boolean){
        inWindow("setTranslucentStatus") {
            // As with the navigation bar, this flag is changed on the window and saved in state.
            if(!embedded) {
                // In embedded mode neither the state nor the window flag changes, so the host
                // keeps control of the status bar.
                state.translucentStatus = enable
                RefreshManager.logger.v(logTag, "$fragmentName.setTranslucentStatus :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                RefreshManager.logger.w(logTag, "$fragmentName.setTranslucentStatus :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }
}

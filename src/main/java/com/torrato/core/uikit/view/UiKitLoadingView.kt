/*
 * Shows a loading spinner inside a RelativeLayout that inflates its own layout and attaches it to
 * itself. show() makes the view visible and starts a rotation on the circle image, and hide()
 * makes it gone and stops the rotation. The RotationHelper is created lazily on the first show and
 * is reused by later shows. When the view is detached from its window, the helper is released and
 * dropped, so a show after reattachment builds a new one.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.runtime.RefreshManager
import app.runtime.getLogger
import com.torrato.core.uikit.databinding.UikitViewLoadingBinding

class UiKitLoadingView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

  private val TAG = UiKitLoadingView::class.java.simpleName
  private var mView: View? = null

  private var loadRotateAnimController: RotationHelper? = null

  private var _binding: UikitViewLoadingBinding? = null
  /**
   * Throws if read while _binding is null; _binding is only assigned, in init, so reads after
   * construction succeed.
   */
  private val binding: UikitViewLoadingBinding get() = _binding!!

  init {
    _binding = UikitViewLoadingBinding.inflate(LayoutInflater.from(context), this, true)
  }

  enum class AnimState {
    PLAY,
    STOP,
    RELEASE
  }

  /**
   * PLAY builds the helper once, with a 600 ms duration, and then only restarts it. STOP halts it
   * but keeps it for the next PLAY. RELEASE stops it, releases it and nulls it, so the next PLAY
   * creates a fresh one.
   */
  private fun setDefaultAnimation(state: AnimState) {
    getLogger().v(TAG, "setDefaultAnimation :: state = $state")
    when (state) {
      AnimState.PLAY -> {
        if (loadRotateAnimController == null) {
          loadRotateAnimController = RotationHelper(binding.loadingCircleIv).apply {
            setDuration(600L)
          }
        }
        binding.loadingCircleGroup.visibility = View.VISIBLE
        loadRotateAnimController?.start()
      }
      AnimState.STOP -> {
        loadRotateAnimController?.stop(false)
        binding.loadingCircleGroup.visibility = View.GONE
      }
      AnimState.RELEASE -> {
        loadRotateAnimController?.stop(false)
        loadRotateAnimController?.release()
        loadRotateAnimController = null
        // Uses safe calls on _binding instead of the throwing binding getter.
        _binding?.loadingCircleGroup?.visibility = View.GONE
      }
    }
  }

  private fun setSvgaLoadingAnimation(state: AnimState, value: String) {
  }

  private fun setLoadingAnim(visible: Boolean) {
    getLogger().v(TAG, "setLoadingState :: show = $visible")
    RefreshManager.config.loadingSvgResource
    if (visible) {
      setDefaultAnimation(AnimState.PLAY)
    } else {
      setDefaultAnimation(AnimState.STOP)
    }
  }

  fun hide() {
    visibility = GONE
    setLoadingAnim(false)
  }

  /**
   * Whether the loading view is currently visible.
   */
  fun isShowing(): Boolean {
    // Reads only this view's own visibility flag; it does not check parents or window attachment.
    return visibility == VISIBLE
  }

  override fun onDetachedFromWindow() {
    // Released before super so the rotation ends when the view leaves the window.
    setDefaultAnimation(AnimState.RELEASE)
    setSvgaLoadingAnimation(AnimState.RELEASE, "")
    super.onDetachedFromWindow()
  }

  fun setLoadingText(text: String?) {
    getLogger().v(TAG, "setLoadingText :: text = $text")
  }

  @kotlin.jvm.JvmOverloads
  fun show(text: String? = null) {
    // Visibility is set first so that the spinner group, shown by PLAY, is on screen.
    visibility = VISIBLE
    setLoadingAnim(true)
    setLoadingText(text)
  }

}

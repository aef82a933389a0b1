/*
 * A hold-to-record voice button. Touching the progress view starts the recorder child fragment.
 * Sliding outside a square `dimen` pixels wide switches to a cancel state, and lifting the finger
 * stops or cancels the recording depending on where it is. While recording, a main-looper handler
 * reads the recorder's duration every 24 ms to fill the progress and stops at the max time. State
 * is held in a view model scoped to the grandparent fragment, and setState copies each state's
 * label, colours and icon into the binding.
 */
package com.altaza.core.uikit.input.audio

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydanix.DensityUtil
import app.permission.PermissionModule
import app.permission3.PermissionConfig
import app.util3.ToastUtils
import com.altaza.core.uikit.input.LOG
import com.altaza.core.uikit.input.databinding.MeowFragmentAudioRecordBinding
import com.torrato.language_api.R
import kotlin.math.floor
import locale.LocaleUtils

open class MeowAudioRecordFragment : Fragment() {
    lateinit var mAudioRecordViewBinding: MeowFragmentAudioRecordBinding

    /**
     * Starts at MAX_TIME, is replaced by each value the view model's duration emits, and is the
     * divisor for progress.
     */
    private var mMaxRecordTime: Long = MAX_TIME

    /**
     * The owner is the parent's parent fragment, so every fragment using that owner shares this
     * state and permission flag; requireParentFragment throws if this fragment is not nested two
     * levels deep.
     */
    open val mAudioRecorderViewModel by viewModels<AudioRecorderViewModel>(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })

    // Advances the progress while recording and stops the recorder once the max record time is reached.
    val mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Each message reschedules itself while under the max time, so the single sendEmptyMessage
        // on touch down keeps a 24 ms loop running until the state goes idle or time runs out.
        override fun handleMessage(msg: Message) {
            val state = mAudioRecorderViewModel.state.value

            // Release sets idle, so the next message lands here, resets the progress and ends the
            // loop.
            if (state == RecordState.IdleState) {
                mAudioRecordViewBinding.progressView.setProgress(0f)
                return
            }

            val duration: Long = mAudioRecordWrapperFragment.duration
            // Integer division already truncates, e.g. 12345 ms gives 12 seconds.
            val sec = floor((duration / 1000).toDouble()).toInt()

            if (duration < mMaxRecordTime) {
                // For example, 30025 ms of 60050 gives 0.5.
                mAudioRecordViewBinding.progressView.setProgress(duration.toFloat() / mMaxRecordTime)
                sendEmptyMessageDelayed(0, 24L)
            } else {
                mAudioRecordViewBinding.progressView.setProgress(1f)
                // Idle is set before stop, so the later ACTION_UP sees idle and returns early
                // instead of stopping again.
                setState(RecordState.IdleState)
                mAudioRecordWrapperFragment.stop()
            }

            // Only the pressed state shows the seconds counter; in the cancel state the label from
            // setState stays.
            if (state == RecordState.PressedState) {
                mAudioRecordViewBinding.hintText.text =
                    LocaleUtils.getString(R.string.msg_api_slide_up_cancel) + " " + sec
            }
        }
    }

    /**
     * Side, in pixels from the view's top-left corner, of the square in which a touch counts as
     * valid.
     */
    open val dimen = DensityUtil.dp(72)

    private fun checkAudioPermission() {
        val context = context ?: return
        PermissionModule.permissionManager.checkPermissions(
            context,
            listOf(PermissionConfig.AUDIO)
        ) {
            // A missing entry in the result map counts as denied.
            mAudioRecorderViewModel.setHasAudioPermission(it[PermissionConfig.AUDIO] ?: false)
        }
    }

    private fun requestAudioPermission() {
        val context = context ?: return
        PermissionModule.permissionManager.requestPermissions(
            context,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        ) {
            onGranted {
                mAudioRecorderViewModel.setHasAudioPermission(true)
            }

            onDenied {
                ToastUtils.showToastRes(R.string.permission_audio_leak_hint)
                mAudioRecorderViewModel.setHasAudioPermission(false)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    val mTouchListener = View.OnTouchListener { view, event ->
        if (mAudioRecorderViewModel.hasAudioPermission.value != true) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                requestAudioPermission()
            }
            return@OnTouchListener true
        }

        // This is read before handling, so UP and MOVE compare against the state from before this
        // event.
        val state = mAudioRecorderViewModel.state.value

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mAudioRecordWrapperFragment.start()
                setState(RecordState.PressedState)
                mMainHandler.sendEmptyMessage(0)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Skips a release that comes after the handler has already stopped at max time.
                if (state == RecordState.IdleState) return@OnTouchListener true

                setState(RecordState.IdleState)

                // Lifting inside the square keeps the recording, and lifting outside discards it.
                if (isValidEvent(event)) {
                    mAudioRecordWrapperFragment.stop()
                } else {
                    mAudioRecordWrapperFragment.cancel()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == RecordState.IdleState) return@OnTouchListener true

                // setState skips repeats, so move events inside the square don't overwrite the
                // seconds hint with the pressed label.
                if (isValidEvent(event)) setState(RecordState.PressedState) else setState(RecordState.CancelState)
            }
        }

        true
    }

    /**
     * Created once on first access and then reused; subclasses may supply another recorder.
     */
    open val mAudioRecordWrapperFragment: AudioRecorderFragment by lazy {
        AudioWaveRecorderFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mAudioRecordViewBinding = MeowFragmentAudioRecordBinding.inflate(inflater, container, false)
        return mAudioRecordViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending poll messages so none runs against the destroyed view.
        mMainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        checkAudioPermission()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs while the parent's fragment manager is moving its fragments, where commitNow
        // throws; the commit runs on the next main-loop pass, before any touch can call start.
        if (!mAudioRecordWrapperFragment.isAdded) {
            parentFragmentManager.beginTransaction()
                .add(mAudioRecordWrapperFragment, "AudioRecordWrapperFragment")
                .commit()
        }

        mAudioRecordViewBinding.progressView.setOnTouchListener(mTouchListener)

        mAudioRecorderViewModel.duration.observe(viewLifecycleOwner) { duration ->
            mMaxRecordTime = duration
        }

        // If the shared view model already holds IdleState, setState returns early and the new
        // view gets no hint, colours or icon.
        setState(RecordState.IdleState)
    }

    private fun setState(state: RecordState) {
        if (mAudioRecorderViewModel.state.value == state) {
            return
        }

        LOG.d("MessageInput", "setState $state")
        mAudioRecorderViewModel.setState(state)
        mAudioRecordViewBinding.hintText.text = state.label
        mAudioRecordViewBinding.hintText.setTextColor(state.textColor)
        mAudioRecordViewBinding.progressView.progressColor = state.progressColor
        mAudioRecordViewBinding.hintIcon.setImageResource(state.iconRes)
    }

    /**
     * Coordinates are relative to the touched view, e.g. with dimen 189 a touch at x = 200 is
     * invalid.
     */
    open fun isValidEvent(event: MotionEvent): Boolean =
        !(event.x < 0 || event.y < 0 || event.x > dimen || event.y > dimen)

    companion object {
        private const val MAX_TIME = 60050L
    }
}

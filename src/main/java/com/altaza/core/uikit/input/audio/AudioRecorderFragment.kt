/*
 * Base for recorder fragments: it creates the cache record folder and holds the file path and
 * start and end timestamps that subclasses fill in. It also shares an AudioRecorderViewModel
 * scoped to its grandparent fragment. Subclasses supply start, stop and cancel.
 */
package com.altaza.core.uikit.input.audio

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class AudioRecorderFragment : Fragment() {
    companion object {
        const val TAG = "AudioRecordWrapperFragment"
    }

    lateinit var folderPath: String

    var filePath: String? = null

    /* 录音开始时间 */
    var startTime: Long = 0

    /* 录音结束时间 */
    var endTime: Long = 0

   /**
    * Scoped to the parent's parent fragment, so this fragment must sit two levels deep or
    * requireParentFragment throws.
    */
   open val mAudioRecorderViewModel: AudioRecorderViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    abstract fun start()

    abstract fun stop()

    abstract fun cancel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // folderPath is lateinit, so start must not run before onCreate has set it.
        folderPath = requireContext().cacheDir.absolutePath + "/record/"
        val file = File(folderPath)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

   /**
    * Returns zero until startTime is set; for example, startTime 5000 with now at 6200 gives 1200.
    */
   val duration: Long
        get() = if (startTime > 0) System.currentTimeMillis() - startTime else 0

    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
    }

    val hasAudioPermission: Boolean
        get() = mAudioRecorderViewModel.hasAudioPermission.value ?: false
}

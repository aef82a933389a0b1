/*
 * Base class for a floating panel whose view models belong to the parent fragment rather than to
 * the panel. Every panel under the same parent therefore reads and writes the same live, message,
 * RTC and magnet state. Subclasses inherit these shared view models, and onViewCreated only writes
 * a log line.
 */
package com.misarix.live.magnet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.misarix.live.core.LiveChannelConfig
import com.misarix.live.core.MeowLiveViewModel
import com.misarix.live.core.MeowMsgViewModel
import com.misarix.rtc.zego.ZegoRtcViewModel
import com.cydanix.core.common.data.live.LiveRoomInfoBean
import app.session.SessionManager

open class FloatPanelFragment : Fragment() {

    internal var mRoomInfo: LiveRoomInfoBean? = null

    // viewModel
    val mLiveViewModel: MeowLiveViewModel by viewModels(
        ownerProducer = { requireParentFragment() })
    /**
     * Each view model is resolved lazily from the parent fragment's store. The first access
     * requires this fragment to be attached under a parent fragment, because requireParentFragment
     * throws otherwise.
     */
    val mMsgViewModel: MeowMsgViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val mRtcViewModel: ZegoRtcViewModel by viewModels({ requireParentFragment() })
    val mMagnetViewModel: LiveMagnetViewModel by viewModels({ requireParentFragment() })

    companion object {
        const val FLOAT_PANEL_EXPAND = "FloatExpandPanelFragment"
        const val FLOAT_PANEL_FOLD = "FloatFoldPanelFragment"
    }

    /**
     * Falls back to 0 when the current member has no id, so the string is "0" rather than "null".
     * It is computed once on first use and then reused.
     */
    private val memberId by lazy {
        (SessionManager.getInstance().getCurrentMember().member_id ?: 0).toString()
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveChannelConfig.channel.d(
            "live::live",
            "join room "
        )
    }
}

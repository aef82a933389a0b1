/*
 * Hosts a floating live-room window that puts the user on a mic and into the RTC voice room, and
 * swaps between a folded and an expanded child panel. Control runs from onResume's permission
 * request through micEnabled and requestMicOn to micOnResult, whose token drives onLoginRoom into
 * the RTC login and the expanded panel. Token refreshes, kick-outs, RTC drops and mic-off results
 * arrive as LiveData from four view models, and the exit paths end in logoutRoom, which removes
 * this fragment so onDestroy leaves the RTC room. cacheToken is the shared state: login and
 * refresh write it, and panel building reads it.
 */
package com.misarix.live.magnet

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.net.Resource2
import app.permission.PermissionModule
import app.router.Router
import app.util3.ToastUtils
import com.altaza.cocos.LoginStateListener
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.live.core.LiveChannelConfig
import com.misarix.live.core.MeowLiveViewModel
import com.misarix.live.core.MeowMsgViewModel
import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.RoomTokenResponse
import com.misarix.live.magnet.databinding.LiveFragmentFloatViewBinding
import com.misarix.rtc.zego.ZegoRtcViewModel
import com.misarix.rtc.zego.bean.ZegoRtcUser
import com.cydanix.core.common.data.live.LiveRoomInfoBean
import event2.EventBus
import navigation.NavigatorHolder
import navigation.model.KickOutStatus
import org.greenrobot.eventbus.Subscribe
import app.session.SessionManager
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播悬浮容器。
 *
 * 承载两套形态：
 *  - [FloatFoldPanelFragment]（折叠）
 *  - [FloatExpandPanelFragment]（展开）
 *
 * 形态切换由 [LiveMagnetViewModel.worldMapVisible] 触发。
 */
class LiveFloatViewFragment : Fragment(), ItemClickListener<Any> {

    /** 房间 id */
    var roomId : Int = 0

    /** 麦位号（上下麦时用） */
    var micSeq : Int = 0

    /** token：登录 RTC 用 */
    private var cacheToken: String? = null

    /** 自己的成员 id，供 RTC 登录用 */
    private val memberId: String by lazy {
        // Falls back to "0" when the current member has no member_id, so the RTC user gets a
        // non-null id.
        SessionManager.getInstance().getCurrentMember().member_id?.toString() ?: "0"
    }

    /** 直播房间 VM：麦位、上下麦、RTC token */
    private val mLiveViewModel: MeowLiveViewModel by viewModels()

    /** IM 事件 VM，踢人、麦位变化等事件从这里收 */
    private val mMsgViewModel: MeowMsgViewModel by viewModels()

    /** RTC VM，登录语音房 + 处理 token 过期回调 */
    private val mRtcViewModel: ZegoRtcViewModel by viewModels()

    /** 小球 VM，提供 worldMapVisible 展开/折叠状态 */
    private val mMagnetViewModel: LiveMagnetViewModel by viewModels()


    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so logout events reach this
        // fragment for its whole life, not only while its view exists.
        EventBus.register(this)
        Router.inject3(this)
        mRtcViewModel.setStyle(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not kept; child panels are later placed into live_fl_magnet_view, which
        // childFragmentManager looks up inside this returned view.
        val viewBinding = LiveFragmentFloatViewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // Teardown mirrors onLoginRoom: the login state goes back to false and the RTC room is
        // left, which is why logoutRoom only has to remove the fragment.
        LoginStateListener.REGISTRY.dispatchLoginState(false)
        mRtcViewModel.logoutRoom()
    }

    /**
     * 收到登出事件时退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(status: KickOutStatus) {
        // Any KickOutStatus closes the window by force; the status value itself is not inspected.
        logoutRoom(true, "logout event")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen asks again; a grant feeds micEnabled
        // again, and a denial closes the window.
        requestAudioPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ========== 表层 VM：麦位 / 上下麦 / RTC token ==========
        this.mLiveViewModel.micEnabled.observe(this.viewLifecycleOwner) {
            // it == true treats a null value as not enabled, so null shows the permission hint
            // instead of asking for a mic.
            if (it == true) {
                this.mLiveViewModel.requestMicOn(MicActionBean(roomId, micSeq))
            } else {
                ToastUtils.showToastRes(com.torrato.language_api.R.string.permission_audio_leak_hint)
            }
        }
        this.mLiveViewModel.roomToken.observe(this.viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // A payload that is not a RoomTokenResponse, or a null token, gives null,
                    // which onRefreshToken ignores.
                    onRefreshToken((it.data as? RoomTokenResponse)?.token)
                }
                is Resource2.Error -> {
                    // 失败后 3 秒重试
                    mMainHandler.removeMessages(0)
                    // Clearing pending what-0 messages first keeps at most one retry queued; e.g.
                    // two errors within 3 seconds still give a single getRoomToken call 3000 ms
                    // after the second.
                    mMainHandler.sendEmptyMessageDelayed(0, 3000)
                }
                else -> {}
            }
        }
        this.mLiveViewModel.micOnResult.observe(this.viewLifecycleOwner) {
            // The mic-on response carries the RTC token, so joining the voice room waits until the
            // server has granted the seat.
            when (it) {
                is Resource2.Success -> onLoginRoom((it.data as? RoomTokenResponse)?.token)
                is Resource2.Error -> {
                    ToastUtils.showToastText(it.error)
                    logoutRoom(true, it.error)
                }
                else -> {}
            }
        }

        // ========== IM 事件 VM：踢人 / 麦位变化 ==========
        this.mMsgViewModel.kickOut.observe(this.viewLifecycleOwner) {
            logoutRoom(true, "kick out")
        }
        this.mMsgViewModel.micChange.observe(this.viewLifecycleOwner) {
            // 麦位变化时重新拉取
            this.mLiveViewModel.fetchMembers(roomId)
        }

        // ========== RTC VM：token 过期刷新 ==========
        this.mRtcViewModel.refreshTokenLiveData.observe(this.viewLifecycleOwner) {
            // The answer comes back through roomToken above, which hands the new token to
            // onRefreshToken or schedules the 3-second retry.
            this.mLiveViewModel.getRoomToken(roomId, true)
        }
        mRtcViewModel.loginStatusChangeLiveData.observe(this.viewLifecycleOwner) { status ->
            if (!status) {
                // An RTC drop releases the seat only once a mic state has been loaded;
                // micOffResult then closes the window.
                if (mLiveViewModel.micState.value != null) {
                    LiveChannelConfig.channel.d("live::live", "rtc error")
                    mLiveViewModel.requestMicOff(MicActionBean(roomId, micSeq))
                }
            }
        }
        //下麦之后退出rtclink
        mLiveViewModel.micOffResult.observe(this.viewLifecycleOwner){
            when (it) {
                is Resource2.Success -> {
                    // isForce false marks an orderly exit after a successful mic-off; logoutRoom
                    // only writes the flag to the log.
                    logoutRoom(false, "off mic")
                }
                is Resource2.Error -> {
                    ToastUtils.showToastText(it.error)
                    logoutRoom(true, it.error)
                }
                else -> {}
            }
        }

        // ========== Magnet VM：小窗口展开/折叠状态 ==========
        this.mMagnetViewModel.worldMapVisible.observe(this.viewLifecycleOwner) {
            // May fire before login, in which case the panel built now carries a null token.
            switchPanelExtendStat(it)
        }
    }

    private fun onLoginRoom(token : String?) {
        if (token == null){
            return
        }
        LoginStateListener.REGISTRY.dispatchLoginState(true)
        // cacheToken is updated before the panel expands, so a panel created in this call carries
        // the new token in its room info.
        cacheToken = token
        switchPanelExtendStat(true)
        // Runs after the panel switch and uses the token just cached; a null token returns early
        // above and never gets here.
        this.mRtcViewModel.loginRoom(ZegoRtcUser(roomId, memberId, token))
    }


    private fun onRefreshToken(token: String?) {
        if (token == null) return
        // Only panels built after this see the new token; a panel already shown keeps the one in
        // its room info.
        cacheToken = token
        this.mRtcViewModel.refreshToken(token)
    }

    /**
     * As a property it exists before onViewCreated's observers can post to it; a message with what
     * 0 asks for the room token again.
     */
    private val mMainHandler = Handler(Looper.getMainLooper()) {
        if (it.what == 0) {
            this.mLiveViewModel.getRoomToken(roomId, true)
        }
        return@Handler false
    }

    /**
     * 申请麦克风权限
     */
    private fun requestAudioPermission() {
        // With no attached context the request is skipped and micEnabled gets no value.
        val context = context?: return
        val permissionManager = PermissionModule.permissionManager
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO)
        permissionManager.requestPermissions(context, permission) {
            onGranted { mLiveViewModel.setMicEnabled(true) }
            onDenied {
                ToastUtils.showToastRes(com.torrato.language_api.R.string.permission_audio_leak_hint)
                mLiveViewModel.setMicEnabled(false)
                logoutRoom(true, "audio permission denied")
            }
        }
    }

    /**
     * @param panelFlag true 展开小窗口，false 折叠
     */
    private fun switchPanelExtendStat(panelFlag: Boolean) {
        val preTag: String
        if (panelFlag) {
            /**
             * 同状态已存在就不再替换
             */
            preTag = "FloatExpandPanelFragment"
            // The tag check turns a repeat call with the same flag into a no-op; e.g.
            // worldMapVisible true while expanded adds no transaction and replays no animation.
            if (this.childFragmentManager.findFragmentByTag(preTag) != null) {
                return
            }
        } else {
            /**
             * 同状态已存在就不再替换
             */
            preTag = "FloatFoldPanelFragment"
            if (this.childFragmentManager.findFragmentByTag(preTag) != null) {
                return
            }
        }
        val loadFragment = if (panelFlag) {
            FloatExpandPanelFragment()
        } else {
            FloatFoldPanelFragment()
        }
        // The room info is a snapshot of roomId, micSeq and cacheToken taken at this moment.
        val bean = LiveRoomInfoBean()
        bean.roomId = roomId
        bean.micSeq = micSeq
        bean.token = cacheToken
        loadFragment.mRoomInfo = bean
        this.childFragmentManager.beginTransaction().apply {
            if (panelFlag) {
                // Only an enter animation is set; 0 means the outgoing panel leaves without one.
                setCustomAnimations(R.anim.live_panel_expand_in, 0)
            } else {
                setCustomAnimations(R.anim.live_panel_fold_in, 0)
            }
            // replace removes whichever panel is in the container, so the new panel's tag is what
            // the next call's check finds.
            replace(R.id.live_fl_magnet_view, loadFragment,preTag)
        }.commit()
    }

    fun logoutRoom(isForce: Boolean, reason: String) {
        val channel = LiveChannelConfig.channel
        channel.d("live::live", "logoutRoom isForce = " + isForce + ", reason = " + reason)
        val fm = NavigatorHolder.getFragmentManager()
        if (fm != null) {
            // Removes only this fragment; the RTC logout and login-state reset happen in
            // onDestroy. commitAllowingStateLoss lets a removal that arrives after state is saved
            // go through instead of throwing, and a null manager leaves the fragment in place.
            fm.beginTransaction().remove(this)
            .commitAllowingStateLoss()
        }
    }

}

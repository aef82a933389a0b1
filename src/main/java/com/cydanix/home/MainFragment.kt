package com.cydanix.home

import lib.common.net.report.ReportClient
import lib.common.base.api.callback.ApiCallback
import lib.common.util.task.schedule.Schedule
import lib.common.base.user.UserManager
import lib.common.base.navigation.LaunchMode
import lib.common.base.navigation.NavigationBuilder
import lib.common.ext.res.ResourceUtils
import lib.module.emulator.EmulatorDetector
import lib.analytics.sensors.track.event.SensorsEvent
import retrofit2.Call
import android.os.Bundle
import androidx.fragment.app.Fragment
import lib.module.home.tab.event.bean.MainTabInfo
import lib.common.base.ui.dialog.HintDialog
import lib.common.base.ui.dialog.showCommonDialog
import com.misarix.R
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.feature.config.bean.EmulatorBean

class MainFragment : Fragment() {


    private var isShowingExitDialog = false

    /**
     * Builds a fresh MainFragment that opens at the chosen tab's index, and marks it as coming
     * from a tab change through the is_from_main_tab_change argument.
     */
    private class OpenMainTabAction(private val tab: MainTabInfo) :
        (NavigationBuilder) -> Unit {
        override fun invoke(navigate: NavigationBuilder) {
            val fragment = MainFragment()
            val arguments = Bundle()
            arguments.putBoolean("is_from_main_tab_change", true)
            fragment.arguments = arguments
            fragment.mIntentIndex = tab.index
            navigate.addFragment(fragment)
            // SINGLE_INSTANCE keeps repeated tab switches from stacking several main screens.
            navigate.setLaunchMode(LaunchMode.SINGLE_INSTANCE)
        }
    }


    /**
     * 功能检测发现模拟器的情况下组装参数，上报到后端
     */
    private class ReportEmulatorDetectAction(
        private val emulatorBean: EmulatorBean,
        private val fragment: MainFragment
    ) : () -> Unit {
        override fun invoke() {
            val emulator = EmulatorDetector.isEmulator
            if (emulator) {
                val emulatorType = EmulatorDetector.emulatorType
                val emulatorName = EmulatorDetector.emulatorName
                val params: HashMap<String, String> = HashMap()
                params["id"] = UserManager.instance.userInfo.id.toString()
                params["member_id"] = UserManager.instance.userInfo.member_id.toString()
                params["emulator_name"] = emulatorName
                params["emulator_type"] = emulatorType.toString()
                // version_name is added only while the fragment is attached; a detached fragment
                // reports without it rather than failing.
                fragment.context?.let {
                    params["version_name"] = fragment.getVersionName(it)
                }
                val reportClient = ReportClient.instance
                reportClient.report("/detect/emulator", params)

                // The report has already gone out at this point, so turning off dialog_switch
                // hides the prompt but still reports every detected emulator.
                if (!emulatorBean.dialog_switch) {
                    return
                }
                // The dialog shows only when reporting is enabled by dialog_switch and the
                // detected type differs from suggest_emulatorType; the report above is sent either
                // way.
                if (emulatorType != emulatorBean.suggest_emulatorType) {
                    Schedule.runDelayed {
                        val isForceChangeSuggestEmulator = emulatorBean.force_change_suggest_emulator
                        // A null member list counts as not forced, so only an explicit match on
                        // member_id forces the closing dialog.
                        val isForceChangeSuggestEmulatorMember  =
                            emulatorBean.force_change_emulator_members?.contains(
                                UserManager.instance.userInfo.member_id
                            ) ?: false
                        // The forced branch closes the activity on confirm and cannot be cancelled
                        // or dismissed by an outside touch, so the user cannot keep using the app
                        // on a non-suggested emulator.
                        if (isForceChangeSuggestEmulator || isForceChangeSuggestEmulatorMember) {
                            showCommonDialog {
                                setTitle(ResourceUtils.getString(R.string.azi).toString())
                                setMessage(
                                    ResourceUtils.getString(
                                        R.string.azg,
                                        emulatorName,
                                        emulatorBean
                                    ).toString()
                                )
                                setContent(emulatorBean.desc)
                                setButtonText(ResourceUtils.getString(R.string.azs).toString())
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                setOnConfirm {
                                    //关闭APP
                                    fragment.requireActivity().finish()
                                }
                            }
                        } else {
                            showCommonDialog {
                                setTitle(ResourceUtils.getString(R.string.azi).toString())
                                setMessage(
                                    ResourceUtils.getString(
                                        R.string.azh,
                                        emulatorName,
                                        emulatorBean.suggest_emulator
                                    ).toString()
                                )
                                setContent(emulatorBean.desc)
                                setButtonText(ResourceUtils.getString(R.string.azs).toString())
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                // The non-forced branch only informs; confirming does nothing and
                                // the app keeps running.
                                setOnConfirm { }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores every result, for requests whose outcome does not matter.
     */
    private class EmptyApiCallback : ApiCallback<Any>() {
        override fun onResponse(call: Call<ResponseBaseBean<Any>>, result: ApiResult?) {
        }

        override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
        }

        override fun onSuccess(call: Call<ResponseBaseBean<Any>>, response1: Any?) {
        }

    }

    /**
     * Every way out of the exit dialog clears isShowingExitDialog, so a later back press can show
     * it again; missing one path would block the dialog for good.
     */
    private class ExitConfirmDialog(private val fragment: MainFragment) : (HintDialog) -> Unit {
        override fun invoke(dialog: HintDialog) {
            dialog.setTitle(ResourceUtils.getString(R.string.azn) + "？")
            dialog.setPositiveButton(
                ResourceUtils.getString(R.string.azl).toString(),
                {
                    fragment.isShowingExitDialog = false
                })
            // The negative button is the one that quits: it clears the flag before finishing the
            // activity.
            dialog.setNegativeButton(
                ResourceUtils.getString(R.string.azm).toString(),
                {
                    fragment.isShowingExitDialog = false
                    fragment.requireActivity().finish()
                }
            )

            // Covers dismissal without a button press, such as back or an outside touch.
            dialog.setOnDismiss {
                fragment.isShowingExitDialog = false
            }
        }
    }

    /**
     * Each push event class sets push_content_type to one fixed kind and push_action_type to
     * click; the shared instance avoids creating a new object per tracked click.
     */
    private class MomentNoticeEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "moment_notice")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = MomentNoticeEvent()
        }
    }


    private class FriendsNudgeEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friends_nudge")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendsNudgeEvent()
        }
    }


    private class FriendRequestEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friend_request")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendRequestEvent()
        }
    }


    private class FriendRequestAcceptedEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "friend_request_accepted")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = FriendRequestAcceptedEvent()
        }
    }


    private class MsgEvent : (SensorsEvent) -> Unit {
        override fun invoke(event: SensorsEvent) {
            event.put("push_content_type", "msg")
            event.put("push_action_type", "click")
        }

        companion object {
            val instance = MsgEvent()
        }
    }
}

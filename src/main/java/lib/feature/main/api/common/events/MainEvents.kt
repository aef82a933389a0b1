package lib.feature.main.api.common.events

/** The invite code check goes on. */
class EventContinueCheckInviteCode

/** The invite code was checked. */
class EventInviteCodeChecked

/** The last registration step was tapped. */
class EventRegLastStepClick

/** The member's teen mode may have changed. */
class EventTeenModeControl

/** The member came back from a settings page opened with [requestCode]. */
class EventWidgetUpdateSettingChanged(private val requestCode: Int) {
    fun getRequestCode(): Int = requestCode
}

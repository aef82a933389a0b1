/*
 * Runs a multi-step registration flow: step callbacks store the birthday, gender and name in
 * fields, and onNextStep fetches default avatars and nicknames from the repository.
 * onNicknameChanged sends the stored fields through repo.register and saves the returned member to
 * SessionManager and NetworkService. Then, inside NetworkService.refreshToken, it posts credential
 * events, uploads tags and resolves an avatar. Each avatar branch hides the loading state and
 * navigates to "/home". Fields not yet set when onNicknameChanged runs are sent as their defaults:
 * age 0, gender 0, an empty name and an empty birthday.
 */
package com.torrato.feature.login.register.ui

import app.login.analytics.LoginAnalytics
import app.login.verify.LoginLogger
import app.router.Router
import app.session.SessionManager
import app.util3.ToastUtils
import com.altaza.feature.member.tags.bean.UserTag
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.NetworkService
import com.torrato.feature.login.register.repository.RegisterRepository
import com.torrato.language_api.R
import event2.EventBus
import java.io.File
import java.util.Calendar
import locale.LocaleUtils
import navigation.model.AuthInfo
import navigation.model.MemberCredentials
import text.utils.StringUtils

/**
 * Keeps the user's choices between listener callbacks, so the same instance must receive every
 * step up to submission.
 */
class RegisterPresenter(
    private val authId: String,
    private val view: RegisterView,
    private val repo: RegisterRepository
) : RegisterStepListener {

    private var age: Int = 0
    /**
     * 0 selects the male default avatar and any other value selects the female one, while
     * analytics distinguishes 0, 1 and 2.
     */
    private var gender: Int = 0
    private var birthday : String? = null
    private var maleAvatar : String? = null
    private var femaleAvatar : String? = null
    private var avatarUrl : String? = null
    private var userTags: List<UserTag>? = null
    private var localAvatarPath : String? = null
    private var name = ""
    /**
     * These lists only grow: addAll appends, so each call to onNextStep adds the loaded names
     * again.
     */
    private val maleNicknames = ArrayList<String>()
    private val femaleNicknames = ArrayList<String>()

    override fun onBirthdaySelected(year: Int, month: Int, day: Int) {
        LoginLogger.logger.i(TAG, "setBirth :: year = $year, month = $month, day = $day")
        // Subtracts only the years, so a birthday that has not yet come this year still counts a
        // full extra year.
        age = Calendar.getInstance().get(Calendar.YEAR) - year
        // Pads the year to four digits and the month and day to two, so month 3 becomes "03".
        birthday = String.format("%04d-%02d-%02d", year, month, day)
    }

    override fun onNicknameChanged(nickname: String?) {
        log("submit :: authId = $authId, gender = $gender, name = $name, birth = $birthday");
        
        // Loading stays on until the failure branch or one of the navigation callbacks turns it
        // off.
        view.setLoading(true)
        
        // A missing birthday is sent as an empty string.
        repo.register(authId, gender, name, age, birthday ?: "") { success, errMsg, member ->
            if (!success) {
                view.setLoading(false)
                // The toast appears only for a non-blank message, but loading is cleared on every
                // failure.
                if(!errMsg.isNullOrBlank()) {
                    ToastUtils.showShortToastText(LocaleUtils.getFormattedString(R.string.register_failure_hint_format, errMsg))
                }
                return@register
            }

            // The member may be null, in which case each of these calls receives null.
            SessionManager.saveUid(member?.id)
            SessionManager.saveAuthToken(member?.token)
            SessionManager.memberManager.saveMember2(member)
            NetworkService.config.uid = member?.id
            
            NetworkService.refreshToken {
                // Missing member fields are posted as empty strings.
                EventBus.post(MemberCredentials(member?.id ?: "", member?.member_id ?: "", member?.token ?: ""))
                EventBus.post(AuthInfo(member?.id ?: "", member?.token ?: "", true))

                // Tag upload is not awaited, and its result is only passed to log.
                userTags?.let {
                    uploadTags(it)
                }
                
                // Picks one avatar source in order: a local file, then the nickname argument, then
                // the gender's default.
                if (!StringUtils.isNullLiteral(localAvatarPath)) {
                    uploadAvatarFile(localAvatarPath) { isSuccess ->
                        enterMainPage()
                    }
                    // The member field is set right after the asynchronous upload starts. It is
                    // saved at the end of this block.
                    member?.reg_local_avatar_path = localAvatarPath
                } else if (nickname != null && !StringUtils.isNullLiteral(nickname)) {
                    // Navigates whatever checkInviteCode reports, and duplicates enterMainPage's
                    // parameters.
                    repo.checkInviteCode(nickname) { isSuccess ->
                        AsyncExecutor.postOnMain {
                            view.setLoading(false)
                            Router.navigateWithParams("/home", "new_register" to true, "clear_stack" to true, "back_stack" to false, "gender" to gender, "age" to age, "remove_all_fragmens" to true)
                        }
                    }
                    member?.avatar = nickname
                } else {
                    // gender 0 uses maleAvatar, and any other value uses femaleAvatar.
                    val nextAvatar = (if (gender == 0) maleAvatar else femaleAvatar)
                    uploadServerAvatar(nextAvatar) { isSuccess ->
                        enterMainPage()
                    }
                    member?.avatar = nextAvatar
                }
                // Saves the member a second time so the avatar field assigned above is stored.
                // This can happen before the upload callback runs.
                SessionManager.memberManager.saveMember2(member)
            }
        }
    }

    override fun onSexSelected(gender: Int) {
        LoginLogger.logger.i(TAG, "setGender :: gender = $gender")
        if (this.gender != gender) {
            if (StringUtils.isNullLiteral(avatarUrl) && StringUtils.isNullLiteral(localAvatarPath)) {
                if (gender == 0) {
                    maleAvatar?.let { view.showServerAvatar(it) }
                } else {
                    femaleAvatar?.let { view.showServerAvatar(it) }
                }
            }
        }

        // Values other than 0 to 2 are stored but not tracked.
        if (gender == 0) {
            LoginAnalytics.trackLoginClick("profile_page", "button_gender_male")
        } else if (gender == 1) {
            LoginAnalytics.trackLoginClick("profile_page", "button_gender_female")
        } else if (gender == 2) {
            LoginAnalytics.trackLoginClick("profile_page", "neutral")
        }
        this.gender = gender
    }

    override fun onAvatarChanged(avatar: String?) {
        LoginLogger.logger.i(TAG, "setName : name = $avatar")
        // A null argument keeps the previous name.
        if (avatar != null) {
            name = avatar
        }
    }

    override fun onNextStep() {
        // Presenter fetches defaults for the fragments.
        repo.loadDefaults { dataBean ->
            dataBean?: run {
                // A null result leaves the defaults unset, and updateAvatar is not called.
                return@loadDefaults
            }
            maleAvatar = dataBean.def_avatar_male
            femaleAvatar = dataBean.def_avatar_female
            dataBean.def_nicknames_male?.let {
                if (it.isNotEmpty()) {
                    maleNicknames.addAll(it)
                }
            }
            dataBean.def_nicknames_female?.let {
                if (it.isNotEmpty()) {
                    femaleNicknames.addAll(it)
                }
            }
            // The view is updated on the main thread because the repository callback may run on
            // another thread.
            AsyncExecutor.postOnMain {
                updateAvatar()
            }
        }
    }

    private fun updateAvatar() {
        // Shows the default avatar for the current gender when no avatar is set
        if (avatarUrl.isNullOrEmpty()) {
            if (gender == 0) {
                maleAvatar?.takeIf { it.isNotEmpty() }?.let {
                   view.showServerAvatar(it)
                }
            } else {
                femaleAvatar?.takeIf { !it.isNullOrEmpty() }?.let { 
                    view.showServerAvatar(it)
                }
            }
        }
    }
    
    private fun log(msg: String) {
    }

    private fun enterMainPage() {
        // Called whatever the upload result, so registration always ends on "/home".
        AsyncExecutor.postOnMain {
            view.setLoading(false)
            Router.navigateWithParams("/home", "new_register" to true, "clear_stack" to true, "remove_all_fragmens" to true, "back_stack" to false, "gender" to gender, "age" to age)
        }
    }

    private fun uploadAvatarFile(localAvatarPath: String?, cb: (Boolean) -> Unit) {
        // Invalid paths report false synchronously, and the caller still navigates.
        if (localAvatarPath == null || StringUtils.isNullLiteral(localAvatarPath)) {
            cb(false)
            return
        }
        if (!File(localAvatarPath.orEmpty()).exists()) {
            log("$localAvatarPath is not exits")
            cb(false)
            return
        }
        // The existing file path is passed to repo.checkNickname, and its success flag is
        // forwarded to cb.
        repo.checkNickname(localAvatarPath.orEmpty()) { isSuccess, dataString ->
            log("uploadAvatarFile success:$isSuccess, msg:$dataString")
            cb(isSuccess)
        }
    }

    private fun uploadTags(list: List<UserTag>) {
        // Skips the network call for an empty list.
        if (list.isEmpty()) {
            return
        }
        repo.saveTags(list) { isSuccess, statusCode, error, data ->
            log("uploadTags success:$isSuccess, statusCode:$statusCode error$error data:$data")
        }
    }

    private fun uploadServerAvatar(avatar: String?, cb: (Boolean) -> Unit) {
        // A null or null-literal avatar reports false without calling the repository.
        if (avatar == null || StringUtils.isNullLiteral(avatar)) {
            cb(false)
            return
        }

        repo.bindInviteCode(avatar) { isSuccess, msg ->
            cb(isSuccess)
        }
    }

    companion object {
        private const val TAG = "RegisterPresenter"
    }
}

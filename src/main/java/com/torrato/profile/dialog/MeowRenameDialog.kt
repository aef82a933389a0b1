/*
 * Lets the user edit one of three names: the pet's name, their own nickname, or an alias, as
 * picked by `type`. onCreate reads the starting name, cleans it, and picks one ContentView for
 * that kind. onViewCreated fills the input and lets that view register its ViewModel observer. The
 * submit button rejects blank input, stores newName and hands off to the view's submit. On
 * success, each observer pushes newName to the session, the engine or the event bus, then
 * dismisses the dialog.
 */
package com.torrato.profile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import com.altaza.cocos.CocosRuntime
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.R as UiKitR
import com.torrato.core.uikit.component.UiKitMeowRenameDialogFragment
import com.torrato.language_api.R
import com.torrato.profile.ProfileNavigator
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.gone
import com.cydanix.visible
import java.util.regex.Pattern
import locale.LocaleUtils
import app.session.SessionManager
import text.utils.EditTextUtils
import text.utils.StringUtils

class MeowRenameDialog : UiKitMeowRenameDialogFragment() {

    companion object {
        const val TAG = "MeowRenameDialog"

        const val TYPE_RENAME_CAT = 0
        const val TYPE_RENAME_PEOPLE = 1
        const val TYPE_RENAME_ALIAS = 2
    }

    /**
     * mContentView is lateinit and only assigned in onCreate, so reading the title before onCreate
     * throws.
     */
    override val titleRes: Int get() = mContentView.contentTitleRes

    /**
     * Read in onCreate. Values outside the three constants get the pet-name view but take their
     * starting name from oldName.
     */
    var type: Int = 0
    /**
     * Callers set this only for the alias case. onCreate overwrites it with the cleaned starting
     * name for every type, and the alias submit compares against that value.
     */
    var oldName: String? = null
    /**
     * Holds the submitted message as given. The success observers write this value, so it must be
     * set before any ViewModel request starts.
     */
    private var newName: String? = null

    private val mProfileViewModel: MeowProfileViewModel by viewModels()

    /**
     * Gold cost of renaming, shown only in the pet view. It comes from the member's
     * modify_cat_name_gold_num.
     */
    private var coin: Long = 0

    private lateinit var mContentView: ContentView

    override val maxCount: Int by lazy { ConfigUtils.getLocalConfig().nicknameMaxLimit }

    override val contentHintRes: Int
        get() = R.string.profile_rename_hint

    /**
     * Used only by the nickname length check, next to maxCount.
     */
    private val minCount: Int by lazy { ConfigUtils.getLocalConfig().nicknameMinLimit }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        val member = SessionManager.getCurrentMember()
        // The chosen name has carriage returns and tabs removed and is then trimmed, so "\tKitty
        // \r" becomes "Kitty".
        val name = when (type) {
            TYPE_RENAME_CAT -> {
                // 改猫名时
                Router.build("/pay/sensors_scene?scene=$scene").go()
                member.pet?.name.orEmpty()
            }
            TYPE_RENAME_PEOPLE -> member.nickname.orEmpty()
            else -> oldName.orEmpty()
        }.replace("\r", "")
            .replace("\t", "")
            .trim()
        oldName = name
        coin = member.modify_cat_name_gold_num
        // This decides which observer is registered and which submit rule applies for the life of
        // the dialog.
        mContentView = when (type) {
            TYPE_RENAME_CAT -> PetNameContentView()
            TYPE_RENAME_PEOPLE -> MemberNameContentView()
            TYPE_RENAME_ALIAS -> MemberAliasContentView()
            else -> PetNameContentView()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 点击空白处消失
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets a tap outside the dialog or the back key dismiss it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onSubmitBtnClicked(message: String) {
        // Only "\n" is removed, and only for the blank check. The stored newName keeps the text as
        // typed.
        val m = Pattern.compile("\n").matcher(message)
        val content = m.replaceAll("")
        if (StringUtils.isNullLiteral(content)) {
            ToastUtils.showToast(LocaleUtils.getString(contentEmptyHint))
            return
        }
        newName = message
        mContentView.submit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resizes the window so the input stays above the soft keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val binding = mBinding
        if (!StringUtils.isNullLiteral(oldName)) {
            binding.etInput.setText(oldName)
            // Puts the cursor at the end of the prefilled name.
            EditTextUtils.setSafeSelection(binding.etInput, oldName?.length ?: 0)
        }
        // Observers are bound to viewLifecycleOwner, so this must run after the view exists. It
        // runs once per view creation.
        mContentView.onInflateContent()
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras = super.getDefaultViewModelCreationExtras()

    /**
     * One implementation exists for each name kind. onInflateContent sets up the coin row and
     * observer, and submit runs only after newName is set.
     */
    interface ContentView {
        val contentTitleRes: Int
        fun onInflateContent()
        fun submit()
    }

    override val btnTextRes: Int
        get() = R.string.member_button_text_confirm

    override fun getWindowAnim(): Int {
        return UiKitR.style.uikit_dialog_anim_bottom
    }

    inner class PetNameContentView : ContentView {
        override val contentTitleRes: Int
            get() = R.string.profile_rename_cat

        override fun onInflateContent() {
            val binding = mBinding
            binding.tvCoin.text = coin.toString()
            binding.ivCoin.visible()
            binding.tvCoin.visible()
            // On success it updates the cached member, the game engine, tracking and the PET_NAME
            // event, then dismisses.
            mProfileViewModel.petName.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource2.Success -> {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.member_modify_success))
                        val member = SessionManager.getCurrentMember()
                        member.pet?.name = newName
                        SessionManager.saveMember(member)
                        CocosRuntime.STATE.engine.callCocosMethod("updatePetName", newName)
                        ProfileNavigator.trackRenameCatSuccess(scene)
                        LifecycleEventBus.getOrCreateEvent<String>("PET_NAME").postValue(newName)
                        dismissAllowingStateLoss()
                    }
                    is Resource2.Error -> {
                        // Error code 50101 shows the server message and opens the purchase dialog.
                        // Any other error shows a generic failure toast.
                        if (res.code == 50101) {
                            ToastUtils.showToast(res.error)
                            Router.navigate("/meow/pay/buy_rose_dialog")
                        } else {
                            ToastUtils.showToast(LocaleUtils.getString(R.string.friendlive_modify_fail))
                        }
                    }
                    else -> Unit
                }
            }
        }

        override fun submit() {
            // Uses pet id 0 when the member has no pet.
            mProfileViewModel.renamePet(SessionManager.getCurrentMember().pet?.pet_id ?: 0, newName.orEmpty())
        }
    }

    /**
     * Nickname view. It validates length and pattern on the client before submitting, and on
     * success saves the nickname and posts KEY_USER_NAME.
     */
    inner class MemberNameContentView : ContentView {
        override val contentTitleRes: Int
            get() = R.string.profile_rename

        override fun onInflateContent() {
            val binding = mBinding
            binding.ivCoin.gone()
            binding.tvCoin.gone()
            mProfileViewModel.json.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource2.Success -> {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.member_modify_success))
                        val member = SessionManager.getCurrentMember()
                        member.nickname = newName
                        SessionManager.saveMember(member)
                        LifecycleEventBus.getOrCreateEvent<String>("KEY_USER_NAME").postValue(newName)
                        dismissAllowingStateLoss()
                    }
                    is Resource2.Error -> ToastUtils.showToast(res.error)
                    else -> Unit
                }
            }
        }

        override fun submit() {
            val length = newName?.length ?: 0
            when {
                // With minCount 2, "a" (length 1) gets the too-short toast. With minCount 0, this
                // range is empty and the check is skipped.
                length in 0 until minCount -> {
                    ToastUtils.showToast(LocaleUtils.getString(R.string.register_nickname_toast_short))
                }
                length > maxCount -> {
                    ToastUtils.showToast(LocaleUtils.getString(R.string.register_nickname_toast_long))
                }
                // A regex match anywhere in the name counts as invalid. So this config pattern
                // describes forbidden content, not the allowed format.
                newName != null && ConfigUtils.getLocalConfig().nicknameRegex.containsMatchIn(newName!!) -> {
                    ToastUtils.showToast(LocaleUtils.getString(R.string.register_nickname_toast_error))
                }
                else -> {
                    // Only reached once the length and pattern checks pass.
                    mProfileViewModel.submitJson(mapOf("nickname" to newName.orEmpty()))
                }
            }
        }

    }

    /**
     * Alias view. On success it only notifies the engine and does not update the session member.
     */
    inner class MemberAliasContentView : ContentView {
        override val contentTitleRes: Int
            get() = R.string.call_me

        override fun onInflateContent() {
            val binding = mBinding
            binding.ivCoin.gone()
            binding.tvCoin.gone()
            mProfileViewModel.alias.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource2.Success -> {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.member_modify_success))
                        CocosRuntime.STATE.engine.callCocosMethod("updateCallMeName", newName)
                        dismissAllowingStateLoss()
                    }

                    is Resource2.Error -> ToastUtils.showToast(res.error)
                    else -> Unit
                }
            }
        }

        override fun submit() {
            // An unchanged, non-empty alias shows success and closes without a request. An empty
            // alias always goes to the server.
            if (!newName.isNullOrEmpty() && newName == oldName) {
                ToastUtils.showToast(LocaleUtils.getString(R.string.member_modify_success))
                dismissAllowingStateLoss()
            } else {
                mProfileViewModel.renameAlias(newName.orEmpty())
            }
        }
    }

    // 神策埋点
    var scene: String = "pet_information"
}

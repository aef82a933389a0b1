/*
 * Fills in the block confirmation dialog. The title follows the fragment's current relation,
 * confirming hands off to BlockConfirmAction, and cancelling does nothing.
 */
package com.cydanix.msg.msg_api.conversation

import com.torrato.core.uikit.component.DialogBuilder
import com.torrato.language_api.R
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import locale.LocaleUtils

/**
 * 黑名单对话框构建器的 Lambda。
 */
internal class BlockDialogBuilder(
    private val fragment: ConversationDetailFragment,
    private val conversationData: ConversationBean?
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        val relation = fragment.currentRelation
        // This check matches BlockConfirmAction: a null relation asks to block, and only a blacked
        // relation asks to unblock. The title is fixed when the dialog is built, but the action
        // reads the relation again when tapped.
        val title = if (relation?.is_black() != true) {
            LocaleUtils.getString(R.string.msg_api_make_sure_black_user)
        } else {
            LocaleUtils.getString(R.string.msg_api_make_sure_off_black_user)
        }
        builder.setTitle(title)
        builder.setPositiveButton(LocaleUtils.getString(R.string.mi_dialog_btn_positive_title), BlockConfirmAction(fragment, conversationData))
        builder.setNegativeButton(LocaleUtils.getString(R.string.login_dialog_btn_no), NoOpAction)
    }
}

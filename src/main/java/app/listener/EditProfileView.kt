/*
 * A view contract with defaults: hideLoading does nothing unless overridden, and showToast shows
 * the message through ToastUtils.
 */
package app.listener

import app.util3.ToastUtils

/**
 * The screen MeowEditProfilePresenter reports to: an edit's outcome by its type, and the avatar upload's
 * end (loading hidden) or failure (a toast).
 */
interface EditProfileView {
    fun onEditSuccess(editType: Int)

    fun onEditFailed(error: String, editType: Int)

    fun hideLoading() {}

    fun showToast(message: String?) {
        ToastUtils.showToast(message)
    }
}

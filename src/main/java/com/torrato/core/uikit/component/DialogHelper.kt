/*
 * Turns dialog-building lambdas into two kinds of dialog fragment. showMeowCommonDialog runs the
 * lambda on a MeowDialogBuilder, which only records values into a Config and a ButtonListener. It
 * then creates the fragment from them, shows it through NavigatorHolder and runs the recorded show
 * callback. hintDialog instead lets HintDialogBuilder pass each call straight to a new
 * UiKitTextHintDialogFragment, and show adds the dismiss callback and displays the result.
 */
package com.torrato.core.uikit.component

import androidx.fragment.app.FragmentManager
import navigation.NavigatorHolder

/**
 * Builds the app's common dialogs from a lambda and shows them through NavigatorHolder.
 */
object DialogHelper {

    /**
     * Shows a [UiKitMeowCommonDialogFragment]: title, subtitle and message fill its three texts,
     * the positive (or neutral) button is the right button and the negative one the left.
     */
    fun showMeowCommonDialog(
        fragmentManager: FragmentManager? = null,
        content: DialogBuilder.() -> Unit
    ): UiKitMeowCommonDialogFragment {
        val builder = MeowDialogBuilder().apply(content)
        val dialog = UiKitMeowCommonDialogFragment.newInstance(builder.config)
        dialog.setListener(builder.listener)
        NavigatorHolder.showDialog(dialog, fragmentManager)
        // The show listener is invoked by this helper straight after showDialog returns, not by
        // the fragment itself.
        builder.showAction?.invoke()
        return dialog
    }

    /**
     * A [UiKitTextHintDialogFragment] built from [content], not yet shown.
     */
    fun hintDialog(content: SimpleDialog.() -> Unit): UiKitTextHintDialogFragment {
        val dialog = UiKitTextHintDialogFragment()
        HintDialogBuilder(dialog).content()
        return dialog
    }

    /**
     * Shows a hint dialog; [onDismiss] runs when it closes.
     */
    fun show(contentFactory: SimpleDialog.() -> Unit = {}, onDismiss: (() -> Unit)? = null) {
        val dialog = hintDialog {
            contentFactory()
            // Added after contentFactory runs, so on the fragment this is the last exit action
            // set; a null onDismiss leaves any listener the factory set in place.
            if (onDismiss != null) setOnDismissListener(onDismiss)
        }
        NavigatorHolder.showDialog(dialog)
    }

    private class MeowDialogBuilder : DialogBuilder {
        val config = UiKitMeowCommonDialogFragment.Config()
        val listener = UiKitMeowCommonDialogFragment.ButtonListener()
        var showAction: (() -> Unit)? = null
        private var cancelAction: (() -> Unit)? = null
        private var dismissAction: (() -> Unit)? = null

        init {
            // Dismiss and cancel both hang on the fragment's single dismissAction: every dismissal
            // runs the dismiss listener, then the cancel listener. The lambda reads the fields
            // when it fires, so listeners set later inside content still count.
            listener.dismissAction = {
                dismissAction?.invoke()
                cancelAction?.invoke()
            }
        }

        override fun setTitle(title: String) {
            config.title = title
        }

        override fun setMessage(message: CharSequence) {
            config.desc = message
        }

        override fun setSubtitle(subtitle: String) {
            config.bigDesc = subtitle
        }

        override fun setNeutralButtonText(text: String) {
            config.rightBtnText = text
        }

        override fun positiveButton(text: String, listener: (() -> Unit)?) {
            // Neutral and positive share the right button: whichever of setNeutralButtonText and
            // positiveButton runs last sets its text, and only positiveButton gives it an action.
            config.rightBtnText = text
            this.listener.rightAction = listener
        }

        override fun negativeButton(text: String, listener: (() -> Unit)?) {
            config.leftBtnText = text
            this.listener.leftAction = listener
        }

        override fun setCancelable(cancelable: Boolean) {
            config.cancelable = cancelable
        }

        override fun setCanceledOnTouchOutside(cancel: Boolean) {
            config.cancelableTouchOutside = cancel
        }

        override fun setOnCancelListener(listener: () -> Unit) {
            cancelAction = listener
        }

        override fun setOnDismissListener(listener: () -> Unit) {
            dismissAction = listener
        }

        override fun setOnShowListener(listener: () -> Unit) {
            showAction = listener
        }
    }

    /**
     * Every call writes straight to the fragment, so calls inside content reach it in the order
     * they are made.
     */
    private class HintDialogBuilder(private val dialog: UiKitTextHintDialogFragment) : SimpleDialog {
        override fun setTitle(title: String) {
            dialog.setTitle(title)
        }

        override fun setMessage(message: String) {
            dialog.setContent(message)
        }

        override fun addNeutralButton(text: String, listener: () -> Unit) {
            dialog.setSingleButton(text, action(listener))
        }

        override fun addNegativeButton(text: String, listener: () -> Unit) {
            dialog.setNegativeButton(text, action(listener))
        }

        override fun addPositiveButton(text: String, listener: () -> Unit) {
            dialog.setPositiveButton(text, action(listener))
        }

        override fun setOnDismissListener(listener: () -> Unit) {
            dialog.setOnExitAction(action(listener))
        }

        /**
         * Wraps a Kotlin lambda in the fragment's ActionCallback; each button gets its own
         * wrapper.
         */
        private fun action(listener: () -> Unit) = object : UiKitTextHintDialogFragment.ActionCallback {
            override fun run() = listener()
        }
    }
}

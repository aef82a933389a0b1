/*
 * Opens the invite share dialog over a bare activity with a picture URI. It clicks the dialog's
 * two app rows in turn and checks that each click starts a send intent aimed at that row's
 * package, carrying the same URI as its stream extra.
 */
package com.torrato.friend.dialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torrato.friend.databinding.MeowInviteShareDialogBinding
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The invite sheet hands the screenshot to the chosen app through the share service. */
@RunWith(RobolectricTestRunner::class)
class MeowInviteShareDialogTest {

    @Test
    fun eachRowSharesThePictureWithItsApp() {
        val app = RuntimeEnvironment.getApplication()
        LocaleUtils.setAppContext(app)
        AppContextHolder.setContext(app)
        val picture = Uri.parse("content://com.cydanix.fileprovider/pictures/meow_share_screen_shot.png")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MeowInviteShareDialog.newInstance(picture)
        dialog.show(activity.supportFragmentManager, "inviteDialog")
        // Runs the posted show transaction so the dialog's view exists before requireView is
        // called.
        ShadowLooper.idleMainLooper()
        val binding = MeowInviteShareDialogBinding.bind(dialog.requireView())

        for ((row, pkg) in listOf(binding.layoutWhatsapp to "com.whatsapp", binding.layoutIns to "com.instagram.android")) {
            row.performClick()
            // nextStartedActivity takes the intent off the queue, so each pass sees only the one
            // its own click started.
            val sent = shadowOf(activity).nextStartedActivity
            // Comparing one list of action, package and stream shows all three values when any of
            // them differs.
            assertEquals(listOf(Intent.ACTION_SEND, pkg, picture),
                listOf(sent.action, sent.`package`, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
        }
    }
}

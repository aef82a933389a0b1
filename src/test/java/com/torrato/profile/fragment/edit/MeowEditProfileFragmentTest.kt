/*
 * Tests the edit-profile flows against a BackendServer created with each test instance, holding
 * one account. setUp opens the app signed in as that account, and tearDown disconnects the client
 * before closing the server. Sheets are built through Router as the edit screen builds them, shown
 * in a bare FragmentActivity and driven by clicks. Results are read from the server's stored
 * profile with await, from the session and from the fragment manager.
 */
package com.torrato.profile.fragment.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.router.Router
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.view.MemberAgeBottomFragment
import com.torrato.profile.dialog.MeowRenameDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Edit profile against the backend stand-in: the `/profile/rename` sheet saves a nickname, and the edit screen
 * takes the birthday the `/member/age` sheet picks.
 */
@RunWith(RobolectricTestRunner::class)
class MeowEditProfileFragmentTest {

    /**
     * A field initializer, so every test gets its own server and account; tearDown closes it.
     */
    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The app is opened and the uid saved before the activity is built, so screens created
        // afterwards see the signed-in account.
        AppClient.openApp(server, me)
        SessionManager.saveUid(me.id)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun openRenameSheet(): MeowRenameDialog {
        // As the edit screen's name row opens it.
        val sheet = Router.build3("route://profile/rename").addParameterWithType("type", MeowEditProfileFragment.EDIT_TYPE_NICKNAME)
            .go() as MeowRenameDialog
        // Shown under TAG so the tests can look the sheet up in the fragment manager later.
        sheet.show(activity.supportFragmentManager, MeowRenameDialog.TAG)
        // Idling commits the show transaction and creates the dialog's view, so mBinding is ready
        // when the caller uses it.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun aNewNicknameIsSavedAndTheSheetCloses() {
        val sheet = openRenameSheet()
        sheet.mBinding.etInput.setText("Neko")
        sheet.mBinding.clBtn.performClick()

        // await yields the stored nickname as soon as the server has one.
        assertEquals("Neko", await { me.profile["nickname"]?.asString })
        // takeIf turns the check into null until the sheet is gone, because await waits for a
        // non-null value.
        await { true.takeIf { activity.supportFragmentManager.findFragmentByTag(MeowRenameDialog.TAG) == null } }
        // The saved name also reaches the locally stored member, not just the server.
        assertEquals("Neko", SessionManager.getCurrentMember().nickname)
    }

    @Test
    fun nicknamesOutsideTheRulesAreRefusedWithoutARequest() {
        val sheet = openRenameSheet()
        // Only line breaks, markup brackets, and (past the field's own cut) over the length limit.
        for (name in listOf("\n\n", "<b>")) {
            sheet.mBinding.etInput.setText(name)
            sheet.mBinding.clBtn.performClick()
        }
        // Called directly, so the length check in the submit path itself is exercised with 21
        // characters.
        sheet.onSubmitBtnClicked("x".repeat(21))
        // A refusal sends nothing that could be awaited, so the test gives any request time to
        // arrive and then runs posted work before checking.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(me.profile["nickname"])
        // After all three refusals the sheet is still open.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(MeowRenameDialog.TAG))
    }

    @Test
    fun aCropResultForAScreenRecreatedMeanwhileIsLeftAlone() {
        // Recreated after the app was killed in the cropper: no crop path was kept.
        val edit = MeowEditProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, edit).commitNow()
        // An OK crop result with an empty intent on a screen that never started the cropper.
        edit.onActivityResult(MeowEditProfileFragment.CODE_CROP_PHOTO, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(me.profile["avatar"])
    }

    @Test
    fun aBirthdayPickedInTheAgeSheetIsShownAndSaved() {
        // The screen applies a birthday only to the signed-in member, whom a login stores.
        SessionManager.saveMember(SessionManager.getCurrentMember().apply { id = me.id })
        val edit = MeowEditProfileFragment()
        // As the edit screen's birthday row opens the sheet.
        val age = Router.build3("route://member/age").addParameterWithType("EXTRAS_COMMON", "2001-03-04").go() as MemberAgeBottomFragment
        // Both fragments are added in one transaction, so the edit screen already exists when the
        // sheet submits.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, edit).add(android.R.id.content, age).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Submits without touching the picker, so the value sent is the one passed as
        // EXTRAS_COMMON.
        age.requireView().findViewById<View>(com.cydanix.feature.member.age.R.id.meow_submit_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2001-03-04", await { me.profile["birthday"]?.asString })
        val shown = edit.requireView().findViewById<TextView>(com.torrato.profile.R.id.tv_birthday)!!
        // The edit screen shows the same value the server stored.
        assertEquals("2001-03-04", shown.text.toString())
    }
}

/*
 * Sends calls through CocosRuntime.STATE.bridge and checks the exact JavaScript lines that reach
 * Cocos2dxJavascriptJavaBridge's evaluated queue. Running state and AppContext.activityCount are
 * shared process state, so setUp and tearDown set them and then undo them. received drains the
 * queue after the GL thread catches up, so each check sees only what was sent since the last one.
 * The tests cover JSON and string escaping, which calls get through when the game is stopped or
 * hidden, and music pause and resume.
 */
package org.cocos2dx.javascript

import app.storage.StorageManager2
import app.util3.AppContext
import com.altaza.cocos.CocosAudioController
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.CocosScriptBuilder
import com.altaza.cocos.bean.CocosBadgeBean
import com.altaza.cocos.bean.CocosInteractChatBean
import com.altaza.cocos.updateRunningState
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Android -> Cocos calls through CocosRuntime's bridge (CocosBridgeImpl) reach the game's JS bridge.
 * Each call reads CocosTechConfig, which starts ConfigUtils, a process singleton that keeps the store of
 * the test that first starts it; the extra instrumented package gives this class its own sandbox, so the
 * other tests' ConfigUtils is left to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.cocos2dx.lib"])
class CocosBridgeImplTest {

    /**
     * One shared bridge object serves every test. Only the state around it is reset.
     */
    private val bridge = CocosRuntime.STATE.bridge

    @Before
    fun setUp() {
        StorageManager2.initialize(RuntimeEnvironment.getApplication())
        // Clears scripts an earlier test left, so each assertion sees only its own calls.
        Cocos2dxJavascriptJavaBridge.evaluated.clear()
        updateRunningState(true)
        // One counted activity means the app is visible. At 0, calls other than whitelisted ones
        // are held back.
        AppContext.activityCount = 1
    }

    @After
    fun tearDown() {
        updateRunningState(false)
        AppContext.activityCount = 0
    }

    /** The scripts the game has been sent, once the GL thread has run everything posted before. */
    private fun received(): List<String> {
        val done = CountDownLatch(1)
        Cocos2dxHelper.runOnGLThread { done.countDown() }
        // The wait's result is ignored: after 5 seconds the queue is drained with whatever has
        // arrived.
        done.await(5, TimeUnit.SECONDS)
        return ArrayList<String>().also { Cocos2dxJavascriptJavaBridge.evaluated.drainTo(it) }
    }

    @Test
    fun callReachesTheGame() {
        bridge.callCocosMethod("androidOpenPetChat", CocosInteractChatBean.OpenUI().apply { taskId = 3 })

        // The bean becomes JSON with openUI true and x, y at 0 next to task_id 3, sent as one
        // single-quoted argument.
        assertEquals(listOf("cc[\"nativeCall\"].androidOpenPetChat('{\"openUI\":true,\"task_id\":3,\"x\":0,\"y\":0}');"), received())
    }

    @Test
    fun argumentsAreEscapedForTheScript() {
        // With the runtime's lock object as its argument, the script gets empty parentheses.
        bridge.callCocosMethod("androidKeyBack", CocosRuntime.STATE.lock)
        bridge.callCocosMethod("showToast", "it's")
        bridge.callCocosMethod("syncBadge", CocosBadgeBean(2, "a\\b"))

        // Escaping traced: the apostrophe in it's becomes \' inside the quotes. The badge type a\b
        // is JSON-escaped to a\\b, then each backslash is doubled again for the script, giving
        // four.
        assertEquals(listOf(
            "cc[\"nativeCall\"].androidKeyBack();",
            "cc[\"nativeCall\"].showToast('it\\'s');",
            "cc[\"nativeCall\"].syncBadge('{\"count\":2,\"type\":\"a\\\\\\\\b\",\"is_show_dot\":false}');",
        ), received())
    }

    @Test
    fun aTextArgumentKeepsItsBackslashesAndLineBreaks() {
        // The text Tom\Cat, a line break, then Jr: the backslash is doubled and the break is
        // written as \n, so the JS literal reads back as the original.
        bridge.callCocosMethod("updatePetName", "Tom\\Cat\nJr")

        assertEquals(listOf("cc[\"nativeCall\"].updatePetName('Tom\\\\Cat\\nJr');"), received())
    }

    @Test
    fun callsWaitForARunningVisibleGameUnlessWhitelisted() {
        // While the game is stopped, only updateAuthorization is delivered. The dropped calls are
        // not delivered later either, since the later checks never see them.
        updateRunningState(false)
        bridge.callCocosMethod("androidOpenPetChat", null)
        bridge.callCocosMethod("updateAuthorization", "t1")
        bridge.routeCocosPage(*CocosScriptBuilder.buildOpenUiScripts("shop"))
        assertEquals(listOf("cc[\"nativeCall\"].updateAuthorization('t1');"), received())

        updateRunningState(true)
        // Running but with no counted activity, a non-whitelisted call is still held back.
        AppContext.activityCount = 0
        bridge.callCocosMethod("androidOpenPetChat", null)
        assertEquals(emptyList<String>(), received())

        AppContext.activityCount = 1
        // buildOpenUiScripts makes one openCocosUI script per page name, in order, and
        // routeCocosPage sends them all.
        bridge.routeCocosPage(*CocosScriptBuilder.buildOpenUiScripts("shop", "bag"))
        assertEquals(listOf(
            "cc[\"nativeCall\"].openCocosUI('cocos/openui?shop');",
            "cc[\"nativeCall\"].openCocosUI('cocos/openui?bag');",
        ), received())
    }

    @Test
    fun musicResumesAtTheStoredVolumeOrSilent() {
        // A stored volume of 30: resume sends resumeAll, then the volume as a string argument.
        StorageManager2.defaultCache.putInt("prefs_key_setting_music_volume", 30)
        CocosAudioController.pauseMusic()
        CocosAudioController.resumeMusic()
        assertEquals(listOf(
            "cc.audioEngine.pauseAll();",
            "cc.audioEngine.resumeAll();",
            "cc[\"nativeCall\"].updateVolumn('30');",
        ), received())

        // With the music switch off, resume sends no resumeAll and a volume of '0', whatever
        // volume is stored.
        StorageManager2.defaultCache.putBoolean("prefs_key_setting_music_switch", false)
        CocosAudioController.pauseMusic()
        CocosAudioController.resumeMusic()
        assertEquals(listOf("cc.audioEngine.pauseAll();", "cc[\"nativeCall\"].updateVolumn('0');"), received())
    }
}

/*
 * Sets up and tears down the voice-room tests. logIn opens the app against the BackendServer as
 * the given account, saves that account's member in SessionManager and grants microphone access.
 * start hands back the navigator's host activity. close disconnects the client, destroys the Zego
 * engine and shuts the server.
 */
package com.misarix.live.magnet

import navigation.TestNavHost
import android.Manifest
import android.view.View
import android.widget.FrameLayout
import app.session.SessionManager
import backend.Account
import backend.AppClient
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import com.torrato.core.navigation.container.NavHostActivity
import im.zego.zegoexpress.ZegoExpressEngine
import navigation.NavigatorHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** For the voice-room tests: a member signed in on the backend stand-in, and a host the app's navigator runs in. */
object LiveRoomHost {

    fun logIn(server: BackendServer, me: Account) {
        val app = RuntimeEnvironment.getApplication()
        AppClient.openApp(server, me)
        SessionManager.saveMember(Member().apply { member_id = me.memberId })
        // Robolectric grants RECORD_AUDIO on the application's shadow, so the room's audio code
        // finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The float panel leaves through NavigatorHolder's fragment manager, so the host is the navigator's. */
    fun start(): NavHostActivity {
        return TestNavHost.start()
    }

    fun close(server: BackendServer) {
        AppClient.disconnect()
        ZegoExpressEngine.destroyEngine(null)
        server.close()
    }
}

/*
 * Extension helpers on BackendServer shared by the conversation tests. sendText and logInMember
 * both switch AppClient to a given account, so a test sends its texts first and logs the receiver
 * in last. setUpListScreen and tearDownListScreen pair up around each screen test. The first
 * resets the app context, message database, router, locale and member-state timer; the second
 * disconnects, drops the database and closes the server.
 */
package com.cydanix.msg.msg_api.conversation

import app.session.SessionManager
import app.storage.StorageManager2
import backend.Account
import backend.AppClient
import backend.BackendServer
import chat.api.ConversationApi
import com.torrato.base.network.legacy.ApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** For the conversation tests: a text sent through the app's own ConversationApi as [from]. */
internal fun BackendServer.sendText(from: Account, to: Account, content: String) {
    // Logs in as the sender so the request carries their token; the caller must log the intended
    // member in again afterwards.
    AppClient.logIn(this, from)
    // Turns a string into a plain-text body for one multipart field.
    val text = { s: String -> s.toRequestBody("text/plain".toMediaType()) }
    ApiService.getDefaultInstance(ConversationApi::class.java).sendMsg(
        text(to.id), text("TextDef"), MultipartBody.Part.createFormData("content", """{"content":"$content"}"""),
        chat_type = text("single"), nickname = text(from.id), avatar_url = text(""),
    ).execute()
}

/** Logged in as [account], with the session holding its id and token as a login leaves them. */
internal fun BackendServer.logInMember(account: Account) {
    AppClient.logIn(this, account)
    SessionManager.saveUid(account.id)
    // Reads the token that AppClient.logIn stored in the default cache under the account's id and
    // puts it into the session.
    SessionManager.saveAuthToken(StorageManager2.defaultCache.getString("mi_api_token_${account.id}"))
}

/** The app's pieces a conversation list screen uses, pointed at [this] stand-in. */
internal fun BackendServer.setUpListScreen() {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    core.AppContextHolder.setContext(context)
    // A message database that a former test's late work opened again after its stop is not this start's.
    com.cydanix.msg.msg_common.database.AppDatabase.destroy()
    AppClient.connect(this)
    app.router.Router.initialize(context)
    locale.LocaleUtils.setAppContext(context)
    // The list waits for the member-state lookup, which answers nothing within 5 s of the last one;
    // its time is kept across tests in this JVM while the clock starts again with each.
    app.member.status.MemberStatusManager::class.java.getDeclaredField("lastRefreshTime").apply { isAccessible = true }.setLong(null, 0L)
    // With lastRefreshTime zeroed, moving the clock 10 s forward puts the next lookup past the 5 s
    // window.
    org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(10))
}

/**
 * Undoes setUpListScreen: disconnects first, then drops the database and closes the server.
 */
internal fun BackendServer.tearDownListScreen() {
    AppClient.disconnect()
    com.cydanix.msg.msg_common.database.AppDatabase.destroy()
    close()
}

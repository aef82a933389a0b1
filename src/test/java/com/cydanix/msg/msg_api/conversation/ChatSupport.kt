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
    AppClient.logIn(this, from)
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
    SessionManager.saveAuthToken(StorageManager2.defaultCache.getString("mi_api_token_${account.id}"))
}

package com.torrato.login.email.repo

import backend.BackendServer
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Email login (J7) through the app's EmailApi against the backend stand-in. */
class EmailLoginTest {
    private val server = BackendServer.start()

    // Built as ApiService builds its services: the configured base URL and a Gson converter.
    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .create(EmailApi::class.java)

    // The app sends the address encrypted; the server treats it as an opaque key.
    private val email = "reader@mail.example"

    @After
    fun stop() = server.close()

    private fun sendCode(): String {
        val sent = api.sendCaptcha(mapOf("email" to email, "action" to "login", "timestamp" to "1", "sign" to "s")).execute()
        assertEquals(0, sent.body()!!.code)
        return server.state.outbox.last { it.to == email }.code
    }

    @Test
    fun rightCodeGivesSession() {
        val account = server.state.createAccount(email)
        val login = api.emailAuth(mapOf("email" to email, "captcha" to sendCode(), "action" to "login")).execute().body()!!.data!!

        assertEquals("login", login.action)
        assertEquals(account.id, login.id)
        assertSame(account, server.state.session(login.token)?.account)
    }

    @Test
    fun wrongCodeIsRefused() {
        server.state.createAccount(email)
        val wrong = ((sendCode().toInt() - 100000 + 1) % 900000 + 100000).toString()
        val response = api.emailAuth(mapOf("email" to email, "captcha" to wrong, "action" to "login")).execute()

        assertFalse(response.isSuccessful)
        assertNull(response.body())
        assertEquals(0, server.state.sessions.size)
    }
}

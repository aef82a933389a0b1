/*
 * Checks the ResponseCall adapter end to end through Retrofit, with no network involved. api
 * builds a client whose interceptor answers every request itself, using the given HTTP code and
 * JSON body. WrapperCallAdapterFactory then turns info() into a ResponseCall. Tests read the
 * result synchronously with execute2, comparing httpCode, the business code, data and error. The
 * last test reads it asynchronously with enqueue, whose onResult flag is false for a non-zero
 * business code even on HTTP 200.
 */
package app.network

import app.network.adapter.ApiResponse
import app.network.adapter.ResponseCall
import app.network.adapter.WrapperCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** ResponseCall, the wrapper every ResponseCall API returns: business code and HTTP error bodies. */
@RunWith(RobolectricTestRunner::class)
class ResponseCallTest {

    data class Member(val id: String? = null)

    interface MemberApi {
        @GET("members/v1/info")
        fun info(): ResponseCall<Member>
    }

    private fun api(code: Int, body: String): MemberApi {
        // The interceptor never calls chain.proceed, so the request never leaves the client and
        // every call gets the same canned response.
        val answer = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
        // The base URL only lets Retrofit resolve members/v1/info into a full request; nothing
        // listens there, because the interceptor answers first.
        return Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor(answer).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(WrapperCallAdapterFactory.create())
            .build().create(MemberApi::class.java)
    }

    @Test
    fun dataIsReadFromTheWrapper() {
        val r = api(200, """{"code":0,"data":{"id":"m1"}}""").info().execute2()
        assertEquals(200, r.httpCode)
        assertEquals(0, r.code)
        assertEquals("m1", r.data?.id)
    }

    @Test
    fun httpErrorBodyIsStillParsed() {
        val r = api(403, """{"code":1002,"error":"banned"}""").info().execute2()
        assertEquals(403, r.httpCode)
        assertEquals(1002, r.code)
        assertEquals("banned", r.error)
        assertNull(r.data)
    }

    @Test
    fun httpErrorBodyDataHasTheCallsType() {
        // Data in a 400 body still comes back as a Member with id m2, so the error body is decoded
        // into the call's element type.
        val r = api(400, """{"code":7,"data":{"id":"m2"}}""").info().execute2()
        assertEquals(7, r.code)
        assertEquals("m2", r.data?.id)
    }

    @Test
    fun businessCodeOtherThanZeroIsNoSuccess() {
        val done = CountDownLatch(1)
        var result: Pair<Boolean, ApiResponse<Member>>? = null
        // enqueue takes a block that registers both callbacks; either one counts the latch down,
        // so the wait ends on a result or on an error.
        api(200, """{"code":5,"error":"later"}""").info().enqueue { cb ->
            cb.onResult { ok, r -> result = ok to r; done.countDown() }
            cb.onError { done.countDown() }
        }
        done.await(5, TimeUnit.SECONDS)
        // If onError fired instead, result stays null and the !! fails the test.
        assertFalse(result!!.first)
        assertEquals(5, result!!.second.code)
    }
}

/*
 * Retrofit POST that sends a push channel name and push id as query parameters, returning an
 * ApiResult call.
 */
package push2

import com.torrato.core.common.api.ApiResult
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface PushChannelApi {

	@POST("/members/v1/push/ch/update")
	fun updatePushChannel
			(@Query("channel") channel: String,
			 @Query("push_id") pushId: String
			): Call<ApiResult>
}

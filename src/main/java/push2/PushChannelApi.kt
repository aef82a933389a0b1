package push2

import com.torrato.core.common.api.ApiResult
import retrofit2.http.POST as Endpoint
import retrofit2.http.Query as Query2
import retrofit2.Call

interface PushChannelApi {

	/**
	 * The channel takes the push service type's value.
	 */
	@Endpoint("/members/v1/push/ch/update")
	fun updatePushChannel
			(@Query2("channel") channel: String,
			 @Query2("push_id") pushId: String
			): Call<ApiResult>
}

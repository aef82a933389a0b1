package push2

import com.torrato.core.common.api.ApiResult
import retrofit2.http.POST as Endpoint
import retrofit2.http.Query as Query2
import retrofit2.Call

interface AppInstanceApi {

	/**
	 * Member id may be null, for uploads made before login.
	 */
	@Endpoint("/members/v1/push/app_instance_id/update")
	fun updateAppInstanceId
			(@Query2("channel") channel: String,
			 @Query2("app_instance_id") instanceId: String,
			 @Query2("member_id") memberId: String?
			): Call<ApiResult>
}

/*
 * Retrofit POST sending channel, instance id and member id as query parameters; Retrofit omits the
 * member id when null.
 */
package push2

import com.torrato.core.common.api.ApiResult
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface AppInstanceApi {

	@POST("/members/v1/push/app_instance_id/update")
	fun updateAppInstanceId
			(@Query("channel") channel: String,
			 @Query("app_instance_id") instanceId: String,
			 @Query("member_id") memberId: String?
			): Call<ApiResult>
}

/*
 * Retrofit POST that sends a device token and an action as query parameters and returns a UmidBean
 * wrapped in ResponseBaseBean.
 */
package api.device

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.risky.bean.UmidBean
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface DeviceTokenApi {
    @POST("v1/device_token")
    fun getDeviceToken(
        @Query("device_token") deviceToken: String,
        @Query("action") action: String,
    ): Call<ResponseBaseBean<UmidBean>>
}

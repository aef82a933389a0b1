package api.device

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.risky.bean.UmidBean
import http.POST
import http.Query2
import retrofit2.Call

interface DeviceTokenApi {
    /**
     * Both values go in the query string, not in the request body.
     */
    @POST("v1/device_token")
    fun getDeviceToken(
        @Query2("device_token") deviceToken: String,
        @Query2("action") action: String,
    ): Call<ResponseBaseBean<UmidBean>>
}

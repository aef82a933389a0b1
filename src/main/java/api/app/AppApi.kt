/*
 * Retrofit interface with two GET calls, both wrapped in ResponseBaseBean: startApp sends one
 * boolean query flag, while getRecommendRoomPop takes no arguments and returns RecomRoomPopInfo.
 */
package api.app

import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface AppApi {
    //APP启动完成
    @GET("/v1/app/start")
    fun startApp(@Query("app_launch_request") appLaunchRequest: Boolean): Call<ResponseBaseBean<Any>>

    //获取居中弹窗的推荐房间信息
    @GET("members/v1/recommend_room_pop_top")
    fun getRecommendRoomPop(): Call<ResponseBaseBean<RecomRoomPopInfo>>
}

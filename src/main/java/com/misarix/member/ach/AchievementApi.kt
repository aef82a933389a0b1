/*
 * Retrofit endpoints for achievements: one fetches the configuration, the other the achievement
 * list of the member given as target_id, each wrapped in a response bean.
 */
package com.misarix.member.ach

import com.misarix.member.ach.bean.AchConfigWrapper
import com.misarix.member.ach.bean.AchListWrapper
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface AchievementApi {

    @GET("/members/v1/friend/achv_config")
    fun getAchConfig(): Call<ResponseBaseBean<AchConfigWrapper>>


    @GET("/members/v1/friend/achv_list")
    fun getAchList(@Query("target_id") targetId: Int): Call<ResponseBaseBean<AchListWrapper>>
}

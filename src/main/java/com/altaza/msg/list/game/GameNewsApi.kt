/*
 * Retrofit endpoint returning the game-news wrapper inside the shared response envelope.
 */
package com.altaza.msg.list.game

import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.Call

interface GameNewsApi {
    @GET("/v1/game/news")
    fun getNews(): Call<ResponseBaseBean<ConGameWrapper>>
}

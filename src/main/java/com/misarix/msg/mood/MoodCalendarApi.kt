/*
 * Retrofit declaration of the mood calendar request, with year and 1-based month sent as query
 * parameters.
 */
package com.misarix.msg.mood

import com.misarix.msg.mood.bean.MoodCalendarWrapper
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call
import retrofit2.SkipCallbackExecutor

interface MoodCalendarApi {
    /**
     * SkipCallbackExecutor makes Retrofit run the callback on the request thread instead of its
     * callback executor.
     */
    @GET("/live/v1/pet/mood_calender")
    @SkipCallbackExecutor
    fun getMoodCalendar(
        @Query("year") year: Int,
        @Query("month") month: Int,
    ): Call<ResponseBaseBean<MoodCalendarWrapper>>
}

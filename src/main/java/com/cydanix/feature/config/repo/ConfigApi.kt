/*
 * Declares the Retrofit endpoints for user and static configuration, returning ResponseCall
 * wrappers that callers run asynchronously.
 */
package com.cydanix.feature.config.repo

import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.UserConfiguration
import app.network.adapter.ResponseCall
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("members/v1/getcfg")
    fun getUserConfig(): ResponseCall<UserConfiguration>

    /**
     * ConfigRepoImpl fills hash_id from the locally stored AppConfiguration.
     */
    @GET("members/v1/config/static")
    fun getStaticConfig(@Query("hash_id") hash_id: String): ResponseCall<AppConfiguration>
}

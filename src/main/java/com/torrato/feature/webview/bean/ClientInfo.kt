/*
 * Bundles the current member, header values, token, server URL and language for a web page. Each
 * default is evaluated when an instance is built, so it is a snapshot of that moment's state.
 */
package com.torrato.feature.webview.bean

import androidx.annotation.Keep

import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import app.session.SessionManager
import com.cydanix.core.common.data.member.Member

/**
 * Stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
class ClientInfo(
    var current_member: Member? = SessionManager.memberManager.getMember(),
    var api_key: String? = NetworkService.config.pipeline.globalHeaders.apiKey,
    var code_tag: String? = NetworkService.config.pipeline.globalHeaders.codeTag,
    var channel: String? = NetworkService.config.pipeline.globalHeaders.channel,
    var auth_token: String? = NetworkService.getToken(),
    var httpUrl: String? = NetworkService.config.apiConfig.serverUrl,
    var headerParam: MutableMap<String, String> = ApiService.getHeaderParams(),
    var language: String = NetworkService.config.pipeline.globalHeaders.language ?: "",
)

package com.torrato.feature.webview.bean

import androidx.annotation.Keep

import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.cydanix.core.common.data.member.Member

import config.AppConfig
import account.AccountManager

/**
 * Kept from shrinking so field names survive serialization for the web page.
 */
@Keep
class ClientInfo(
    var current_member: Member? = AccountManager.getInstance().getCurrent_member(),
    var api_key: String? = AppConfig.getConfig().getApiKey(),
    var code_tag: String? = AppConfig.getConfig().getCodeTag(),
    var channel: String? = AppConfig.getConfig().getChannel(),
    var auth_token: String? = NetworkService.getToken(),
    var httpUrl: String? = NetworkService.getConfig().getEnvironment().getHttpUrl(),
    var headerParam: MutableMap<String, String> = ApiService.getHeaderParams(),
    var language: String = AppConfig.getConfig().getLanguage(),
)

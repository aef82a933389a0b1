package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields marked with SerializedName are read from the aliased snake_case keys, such as hash_id for
 * hashId. Unmarked fields use their own names. The class is open and kept, and every nullable
 * field stays null when its key is absent.
 */
@Keep
open class AppConfiguration(@SerializedName(value="hash_id") var hashId: String? = null, var is_show_account_agreement: Boolean = false, var tt_ab_switch: CydaNixABSwitch? = null, var tt_network_config: TTNetworkConfig? = null, var information_flow_risk_control_new: TtRiskConfigBean? = null, var app_start_config: AppStartConfigBean? = null, var wss_sensor_switch: Int = 0, var switch_default_tab_on_find: Int? = null, var login_type_config: List<LoginTypeBean>? = null, var meow_common_cfg: MeowCommonConfig? = null, @SerializedName(value="clinet_cocos_002_item1") var clientCocos002Item1: List<MeowItemBean>? = null, var client_cocos_stringlist_en: HashMap<String, String>? = null, var dessertShop_config: DessertShopConfig? = null, @SerializedName(value="like_config") var likeConfig: LikeConfig? = null, @SerializedName(value="web_socket_config") var webSocketConfig: WebSocketConfig? = null, var meow_conversation_config: MeowConversationConfig? = null, @SerializedName(value="pay_sdk_config") var paySdkConfig: PaySdkConfig? = null, var male_cydanix_tab_setting: Int? = null)

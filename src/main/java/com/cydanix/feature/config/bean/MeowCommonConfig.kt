/*
 * Parses common app switches and a nested capture config, and exposes them through companion
 * getters that re-read the app config service on every access. Both integer flags count as enabled
 * only when they equal exactly 1, so a missing config or any other value reads as off. The
 * interval falls back to 3600 when any link in the chain is null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName

class MeowCommonConfig : BaseBean() {

    /**
     * enable_market_report
     */
    @SerializedName("enable_market_report")
    var enableMarketReport:Int = 0

    /**
     * meow_capture_cfg
     */
    @SerializedName("meow_capture_cfg")
    var meowCaptureCfg: MeowCaptureConfig? = null

    /**
     * 是否开启了可下载
     */
    @SerializedName("enable_file_download")
    var enableFileDownload:Int = 0


    companion object {

        /**
         * 捏捏，拍一拍选择其他id的间隔
         */
        val captureHomeInterval: Long
            get() = ConfigUtils.getAppConfigService().get()?.meow_common_cfg?.meowCaptureCfg?.caprureHomeInterval
                ?: 3600

        /**
         * 是否开启文件可下载提示
         */
        val isFileDownloadEnabled: Boolean
            get() = ConfigUtils.getAppConfigService().get()?.meow_common_cfg?.enableFileDownload == 1

        /**
         * 是否开启类目反馈功能
         */
        val isMarketReportEnabled: Boolean
            get() = ConfigUtils.getAppConfigService().get()?.meow_common_cfg?.enableMarketReport == 1



    }
}

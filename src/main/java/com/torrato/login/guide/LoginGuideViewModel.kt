/*
 * Builds the login options for the guide screen once, when the ViewModel is created, and publishes
 * them through loginWays. It reads the login type entries from the app configuration and maps each
 * known numeric type to a placeholder drawable and a LoginType tag through createLoginWay. If the
 * configuration is missing or empty, it falls back to a single email entry.
 */
package com.torrato.login.guide

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.LoginType
import cn.com.torrato.login.common.R
import com.torrato.login.mvp.bean.LoginWayBean
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.LoginTypeBean

class LoginGuideViewModel : ViewModel() {

    /**
     * Assigned at the end of init with the complete list, so observers never see a partly built
     * one.
     */
    val loginWays = MutableLiveData<List<LoginWayBean>>()

    init {
        // This local list shadows the LiveData property, which is why the final assignment goes
        // through this.
        val loginWays = ArrayList<LoginWayBean>()
        val data: List<LoginTypeBean>? = (ConfigUtils.getAppConfigService().get() as AppConfiguration?)?.login_type_config

        // 没有登录方式配置时，默认只提供邮箱登录
        if (data.isNullOrEmpty()) {
            // The fallback entry uses type 5, which the configured branch also maps to email.
            val item = LoginTypeBean()
            item.type = 5
            item.name = "Email"
            item.icon = "https://static.cdn.example/app/login/login_logo_email.png"
            loginWays.add(createLoginWay(item, cn.com.torrato.login.api.R.drawable.login_logo_email, LoginType.Email.value))
        } else {
            //获取Configuration中LoginConfig实体中的登录方式type，判断是哪种方式，并创建响应的实体，之后加入到列表中
            data.forEach { item ->
                when (item.type) {
                    1 -> {
                        loginWays.add(createLoginWay(item, cn.com.torrato.login.api.R.drawable.login_logo_google, LoginType.Google.value))
                    }
                    2 -> {
                        loginWays.add(createLoginWay(item, cn.com.torrato.login.api.R.drawable.login_logo_facebook, LoginType.Facebook.value))
                    }
                    6 -> {
                        loginWays.add(createLoginWay(item, R.drawable.login_logo_phone, LoginType.Captcha.value))
                    }
                    5 -> {
                        loginWays.add(createLoginWay(item, cn.com.torrato.login.api.R.drawable.login_logo_email, LoginType.Email.value))
                    }
                }
            }
        }
        this.loginWays.value = loginWays
    }

    /**
     * Copies icon, name and type from the config entry and adds the local placeholder drawable and
     * tag, which the config does not carry.
     */
    fun createLoginWay(item: LoginTypeBean, @DrawableRes iconPlaceHolder: Int, fragmentTag: String): LoginWayBean {
        val loginWayBean = LoginWayBean()
        loginWayBean.icon = item.icon
        loginWayBean.name = item.name
        loginWayBean.type = item.type
        loginWayBean.iconPlaceHolder = iconPlaceHolder
        loginWayBean.fragmentTag = fragmentTag
        return loginWayBean
    }

}

/*
 * Callbacks for each registration input, sex, birth date parts, avatar and nickname, plus a
 * request to advance a step.
 */
package com.torrato.feature.login.register.ui

/**
 *    注册步骤交互接口
 */
interface RegisterStepListener {
    fun onSexSelected(sex: Int)
    fun onBirthdaySelected(year: Int, month: Int, day: Int)
    fun onAvatarChanged(url: String?)
    fun onNicknameChanged(nickname: String?)
    fun onNextStep()
}

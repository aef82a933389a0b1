/*
 * The phone code actions, each with its wire string.
 */
package app.module.account.data.bean.type

/**
 * What a phone code is asked for; value is the action sent with the code request and the login.
 */
enum class CaptchaAction(val value: String) {
    Default(""),
    PhoneLogin("login"),
    BindPhone("auth_bind");

    fun toValue(): String = value

    /**
     * The lookup compares exact, case-sensitive strings; null matches none and gives Default.
     */
    companion object {
        /** An unknown or missing value gives Default. */
        fun fromValue(value: String?): CaptchaAction = values().firstOrNull { it.value == value } ?: Default
    }
}

/*
 * Closed set of login methods, each object carrying the string value that identifies it.
 */
package auth

sealed class LoginType(val value: String) {
    object Anonymous : LoginType("")
    object Captcha : LoginType("captcha")
    object Email : LoginType("email")
    object Google : LoginType("google")
    object Facebook : LoginType("facebook")
    object TikTok : LoginType("tiktok")
    object Twitter : LoginType("twitter")
}

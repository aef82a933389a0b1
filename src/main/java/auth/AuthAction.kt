/*
 * Closed set of authentication actions, each with its string value.
 */
package auth

sealed class AuthAction(val value: String) {
    companion object {}

    object Login : AuthAction("login")
    object AuthBind : AuthAction("auth_bind")
}

/*
 * Fixed positions of the phone field's spaces; each length is its index plus one, so the spaces go
 * in when the text reaches 4 and 9 characters.
 */
package app.module.login.captcha.format

/**
 * Where the phone field puts its two spaces: an eleven-digit number reads "138 0013 8000".
 * The lengths are those at which the typed text gets a space before its last character ("1380" gives "138 0").
 */
object PhoneSpaceRule {
    fun firstSpaceIndex(): Int = 3
    fun secondSpaceIndex(): Int = 8
    fun firstSpaceLength(): Int = firstSpaceIndex() + 1
    fun secondSpaceLength(): Int = secondSpaceIndex() + 1
}

/*
 * Bundles the privacy, member, member-set and pay constant holders, each defaulting to a fresh
 * instance.
 */
package config

data class AppConstantConfig(
    val privacyConstant: PrivacyConstant = PrivacyConstant(),
    private val memberConstant: MemberConstant = MemberConstant(),
    private val memberSetConstant: MemberSetConstant = MemberSetConstant(),
    val payConstant: PayConstant = PayConstant(),
) {
    /**
     * Mutates the held instance in place and returns that same instance.
     */
    fun configurePrivacy(init: PrivacyConstant.() -> Unit): PrivacyConstant {
        return privacyConstant.apply(init)
    }
}

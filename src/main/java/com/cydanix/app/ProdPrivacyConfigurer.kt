/*
 * Sets the production web page addresses for the service terms, privacy, community rules, teen
 * agreement, SDK list, permissions and license documents.
 */
package com.cydanix.app

import config.PrivacyConstant

object ProdPrivacyConfigurer : (PrivacyConstant) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(privacyConstant: PrivacyConstant) {
        // Unlike the test set, the service and privacy pages here sit on a different host and path
        // layout.
        privacyConstant.serviceAgreement = "https://www.appsite.example/view/main/service/index.html"
        privacyConstant.privacyAgreement = "https://www.appsite.example/view/main/policy/index.html"
        // From here on, the paths match the test configuration and only the host differs.
        privacyConstant.communityAgreement =
            "https://h5.appsite.example/webview/page/app/view/community_norms/index.html"
        privacyConstant.teenAgreement =
            "https://h5.appsite.example/webview/page/app/view/teenager_agreement/index.html"
        privacyConstant.sdkDescription =
            "https://h5.appsite.example/webview/page/app/view/user_SDK/index.html"
        privacyConstant.permissionDescription =
            "https://h5.appsite.example/webview/page/app/view/user_terms/index.html"
        privacyConstant.licenseAgreement =
            "https://h5.appsite.example/webview/page/app/view/user_mandate/index.html"
    }
}

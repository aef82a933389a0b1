/*
 * Sets the test environment's web page addresses for the service, privacy, community, teen, SDK,
 * permission and license documents, all on one test host.
 */
package com.cydanix.app

import config.PrivacyConstant

object TestPrivacyConfigurer : (PrivacyConstant) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(privacyConstant: PrivacyConstant) {
        // Here the service and privacy pages use the same page path layout as the other pages,
        // unlike the production set.
        privacyConstant.serviceAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_agreement/index.html"
        privacyConstant.privacyAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_secret_agreement/index.html"
        privacyConstant.communityAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/community_norms/index.html"
        privacyConstant.teenAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/teenager_agreement/index.html"
        privacyConstant.sdkDescription =
            "https://h5-test.appsite.example/webview/page/app/view/user_SDK/index.html"
        // Each field set here is also set in ProdPrivacyConfigurer.
        privacyConstant.permissionDescription =
            "https://h5-test.appsite.example/webview/page/app/view/user_terms/index.html"
        privacyConstant.licenseAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_mandate/index.html"
    }
}

package com.cydanix.app

import config.PrivacyConstant

/**
 * Agreement pages for the test environment; all point at the test H5 host.
 */
object TestPrivacyConfigurer : (PrivacyConstant) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(p1: PrivacyConstant) {
        // Every field here has a production counterpart in ProdPrivacyConfigurer, and both objects
        // must set the same seven fields.
        p1.serviceAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_agreement/index.html"
        p1.privacyAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_secret_agreement/index.html"
        p1.communityAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/community_norms/index.html"
        p1.teenAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/teenager_agreement/index.html"
        p1.sdkDescription =
            "https://h5-test.appsite.example/webview/page/app/view/user_SDK/index.html"
        p1.permissionDescription =
            "https://h5-test.appsite.example/webview/page/app/view/user_terms/index.html"
        p1.licenseAgreement =
            "https://h5-test.appsite.example/webview/page/app/view/user_mandate/index.html"
    }
}

package com.cydanix.app

import config.PrivacyConstant

/**
 * Production agreement pages; the service and privacy pages live on the main site, the rest on the
 * H5 host.
 */
object ProdPrivacyConfigurer : (PrivacyConstant) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(p1: PrivacyConstant) {
        p1.serviceAgreement = "https://www.appsite.example/view/main/service/index.html"
        p1.privacyAgreement = "https://www.appsite.example/view/main/policy/index.html"
        p1.communityAgreement =
            "https://h5.appsite.example/webview/page/app/view/community_norms/index.html"
        p1.teenAgreement =
            "https://h5.appsite.example/webview/page/app/view/teenager_agreement/index.html"
        p1.sdkDescription =
            "https://h5.appsite.example/webview/page/app/view/user_SDK/index.html"
        p1.permissionDescription =
            "https://h5.appsite.example/webview/page/app/view/user_terms/index.html"
        p1.licenseAgreement =
            "https://h5.appsite.example/webview/page/app/view/user_mandate/index.html"
    }
}

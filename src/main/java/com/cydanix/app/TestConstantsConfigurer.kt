/*
 * Registers the test privacy settings with the test constants config through
 * TestPrivacyConfigurer.
 */
package com.cydanix.app

import config.AppConstantConfig

object TestConstantsConfigurer : (AppConstantConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(testConstant: AppConstantConfig) {
        testConstant.configurePrivacy(TestPrivacyConfigurer)
    }
}

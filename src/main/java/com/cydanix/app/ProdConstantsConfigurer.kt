/*
 * Registers the production privacy settings with the production constants config through
 * ProdPrivacyConfigurer.
 */
package com.cydanix.app

import config.AppConstantConfig

object ProdConstantsConfigurer : (AppConstantConfig) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(prodConstant: AppConstantConfig) {
        prodConstant.configurePrivacy(ProdPrivacyConfigurer)
    }
}

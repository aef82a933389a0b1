/*
 * Base fragment holding a nullable title and two flags, trackExpose and trackExposeDuration, both
 * true by default; view-model creation extras come straight from Fragment.
 */
package com.torrato.core.uikit.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

abstract class UiKitBaseFragment : Fragment() {

    var title: String? = null
    var trackExposeDuration = true
    var trackExpose = true

    override fun getDefaultViewModelCreationExtras(): CreationExtras =
        super.getDefaultViewModelCreationExtras()
}

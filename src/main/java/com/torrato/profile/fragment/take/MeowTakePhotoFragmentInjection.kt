/*
 * Hands injected values to MeowTakePhotoFragment instances and reports its target kind as a
 * fragment through getType.
 */
package com.torrato.profile.fragment.take

import com.inject.core.api.target.TargetType
import com.inject.core.api.injection.template.BaseInjection
import com.inject.core.api.injection.injector.Injector
import com.inject.core.api.variable.mode.VariableMode
import com.google.gson.reflect.TypeToken
import androidx.annotation.Keep

@Keep
class MeowTakePhotoFragmentInjection : BaseInjection<MeowTakePhotoFragment>() {
    override fun getType(): TargetType = TargetType.FRAGMENT

    // Injects the "max" variable into the fragment when both are present
    override fun inject(target: Any, injector: Injector) {
        // A target of any other type becomes null, so the later check skips setMax instead of
        // failing a cast.
        var _fragment = if (target !is MeowTakePhotoFragment) null else target;
        // The TypeToken passes Int to the injector as a reflective type.
        var _variable_max = injector.getVariable(this, _fragment, "max", object : TypeToken<Int>() {}.type, Int::class, VariableMode.AUTO) as Int?;
        if (_variable_max != null && _fragment != null) {
            _fragment.setMax(_variable_max)
        }
    }

}

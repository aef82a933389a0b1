/*
 * Copies four routed parameters (new_register, from_login, gender and age) from a
 * ParameterProvider onto a MeowMainFragment target. Each value is read with the type from its own
 * TypeToken subclass. It is assigned only when both the value and the cast target are non-null, so
 * absent parameters leave the fragment's current fields unchanged.
 */
package com.altaza.cocos.home

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class MeowMainFragmentInjection : AbstractInjection<MeowMainFragment>() {

	override fun inject(target: Any, injector: ParameterProvider) {
		// A target of another type becomes null here; getVariable is still called for every key,
		// but nothing is assigned.
		val fragment = target as? MeowMainFragment
		var newRegister: Boolean? =
			injector.getVariable<Boolean, MeowMainFragment>(this,fragment,"new_register", NewRegisterTypeToken().getType(), Boolean::class, SerializeType.AUTO) as Boolean?
		if(newRegister != null && fragment != null) {
			fragment.newRegister = newRegister
		}
		var fromLogin: Boolean? =
			injector.getVariable<Boolean, MeowMainFragment>(this,fragment,"from_login", FromLoginTypeToken().getType(), Boolean::class, SerializeType.AUTO) as Boolean?
		if(fromLogin != null && fragment != null) {
			fragment.fromLogin = fromLogin
		}
		var gender: Int? =
			injector.getVariable<Int, MeowMainFragment>(this,fragment,"gender", GenderTypeToken().getType(), Int::class, SerializeType.AUTO) as Int?
		if(gender != null && fragment != null) {
			fragment.mGender = gender
		}
		var age: Int? =
			injector.getVariable<Int, MeowMainFragment>(this,fragment,"age", AgeTypeToken().getType(), Int::class, SerializeType.AUTO) as Int?
		if(age != null && fragment != null) {
			fragment.age = age
		}
	}

	/**
	 * Marks this injection as applying to fragment routes.
	 */
	override fun getType(): RouteType {
		return RouteType.FRAGMENT
	}

	class NewRegisterTypeToken : TypeToken<Boolean>()

	class FromLoginTypeToken : TypeToken<Boolean>()

	class GenderTypeToken : TypeToken<Int>()

	class AgeTypeToken : TypeToken<Int>()
}

/*
 * Copies the route parameters "memberId", "report_source" and "report_source_id" into a
 * ReportCenterFragment's mTargetId, mReportSource and mReportSourceID;
 * ReportCenterFragment.onCreate runs it through Injectors.inject.
 */
package com.cydanix.msg.msg_api.conversation

import app.json.parser.reflect.TypeToken
import app.router.core.inject.target.TargetType
import app.router.core.inject.injection.base.Injection
import app.router.core.inject.injection.injector.Injector
import app.router.core.inject.params.mode.InjectMode
import androidx.annotation.Keep

@Keep
class ReportCenterFragmentInjection : Injection<ReportCenterFragment>() {

	override fun getType() = TargetType.FRAGMENT

	@Suppress("UNCHECKED_CAST")
	override fun inject(target: Any, injector: Injector) {
		// If the target is of another type the cast gives null and no field is set; a field is
		// also left unchanged when getVariable returns null.
		val _target = target as? ReportCenterFragment
		 injector.getVariable(this, _target, "memberId", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO)?.let {
            if (_target != null) {
                _target.mTargetId = it
            }
        }
		 injector.getVariable(this, _target, "report_source", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO)?.let {
            if (_target != null) {
                _target.mReportSource = it
            }
        }
		 injector.getVariable(this, _target, "report_source_id", object : TypeToken<String>() {}.type, String::class, InjectMode.AUTO)?.let {
            if (_target != null) {
                _target.mReportSourceID = it
            }
        }
	}

}

package com.cydanix.feature.report

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class ReportCenterFragmentInjection : AbstractInjection<ReportCenterFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    /**
     * Each parameter is read by name and assigned only when both the value and the fragment are
     * non-null, so absent parameters leave the fragment's defaults untouched.
     */
    override fun inject(target: Any, injector: ParameterProvider) {
        // This variable is reused for every String parameter; each read overwrites the previous
        // value before it is assigned.
        var providerValue: String? = null
        val fragment: ReportCenterFragment? = target as? ReportCenterFragment
        providerValue = injector.getVariable<String, ReportCenterFragment>(this, fragment, "member_id", MemberIdType().type, String::class, SerializeType.AUTO)
        providerValue?.let { if (fragment != null) fragment.mTargetId = it }
        providerValue = injector.getVariable<String, ReportCenterFragment>(this, fragment, "report_source", SourceType().type, String::class, SerializeType.AUTO)
        providerValue?.let { if (fragment != null) fragment.report_source = it }
        providerValue = injector.getVariable<String, ReportCenterFragment>(this, fragment, "report_source_id", SourceIdType().type, String::class, SerializeType.AUTO)
        providerValue?.let { if (fragment != null) fragment.report_source_id = it }
        // wish_id uses its own nullable Int because it goes through setWishId rather than a String
        // field.
        val wishIdNull:Int? = injector.getVariable<Int, ReportCenterFragment>(this, fragment,  "wish_id", WishIdType().type, Int::class, SerializeType.AUTO)

        // The plain let runs even for null, so the inner null check is what skips setWishId.
        wishIdNull.let { if (fragment != null) {
            if (it != null) {
                fragment.setWishId(it)
            }
        } }
        
        providerValue = injector.getVariable<String, ReportCenterFragment>(this, fragment, "report_content_category", ContentCategoryType().type, String::class, SerializeType.AUTO)
        providerValue?.let { if (fragment != null) fragment.report_content_category = it }
        providerValue = injector.getVariable<String, ReportCenterFragment>(this, fragment, "report_meta_id", MetaIdType().type, String::class, SerializeType.AUTO)
        providerValue?.let { if (fragment != null) fragment.report_meta_id = it }
    }

    /**
     * These TypeToken subclasses supply the generic type each parameter is deserialized to.
     */
    class MemberIdType : TypeToken<String>()
    class ContentCategoryType : TypeToken<String>()
    class MetaIdType : TypeToken<String>()
    class SourceIdType : TypeToken<String>()
    class SourceType : TypeToken<String>()
    class WishIdType : TypeToken<Int>()
}

/*
 * Reports the route type as FRAGMENT and leaves the target untouched when injecting.
 */
package com.misarix.msg.topic

import androidx.annotation.Keep
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType

/** The task list takes no route parameters. */
@Keep
class MeowTopicListFragmentInjection : AbstractInjection<MeowTopicListFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {}
}

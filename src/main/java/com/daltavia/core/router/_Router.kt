/*
 * Holds the process-wide routing state. init loads the route modules, fills the registry, builds a
 * dispatcher over it, registers the consumers and wires the injector. Only after init can
 * dispatch, build and inject be used. build gives each builder an initializer that routes through
 * dispatch.
 */
package com.daltavia.core.router

import app.router.RouteBuilder
import app.route.RouteCall
import app.route.call.CallChain
import app.route.call.CallListener
import com.daltavia.core.router.dispatch.RouteDispatcher
import router.base.RouteConsumer
import router.handler.RouteRegistry as Dispatcher
import app.route.hub.RecordConsumer
import app.route.hub.RouteHub
import app.route.injector.InjectorBase
import app.route.injector.RouteInjector
import app.module.ModuleLoader
import app.util2.DefaultLogger
import app.util2.Logger
import app.route.param.ParameterProvider
import app.route.registry.RouteRegistry
import app.route.registry.RouteRegistryImpl
import app.router.route.Route2

@Suppress("UNCHECKED_CAST", "unused")
internal object _Router {
	private val TAG = _Router::class.java.simpleName

	/**
	 * Turns true only as the last step of init, so it stays false if any earlier step throws.
	 */
	var ready = false
		private set

	val resolver: RecordConsumer = RouteHub()
	/**
	 * init hands the current value to the dispatcher, so it must be set before init.
	 */
	var converter: CallListener = CallChain()

	val consumerRegistry: RouteRegistry = RouteRegistryImpl()

	var logger: Logger = DefaultLogger()
	lateinit var defaultConsumer: RouteConsumer
	lateinit var dispatcher: Dispatcher
	/**
	 * Must be assigned before init, which reads it when wiring the injector; otherwise that read
	 * throws.
	 */
	lateinit var variableInjector: ParameterProvider
	lateinit var injectionManager: InjectorBase

	fun init(defaultConsumer: RouteConsumer) {
		val loader = ModuleLoader
		loader.loadModules()
		this.defaultConsumer = defaultConsumer
		consumerRegistry.addRouteMeta(loader.meta)
		val routeDispatcher = RouteDispatcher(consumerRegistry, converter, resolver)
		dispatcher = routeDispatcher
		// Consumers from the loaded route metas first, then the default consumer
		routeDispatcher.registerConsumers(consumerRegistry.metas.map { it.newConsumer() })
		dispatcher.registerConsumer(defaultConsumer)
		injectionManager = RouteInjector(consumerRegistry)
		injectionManager.provider = variableInjector
		ready = true
	}

	fun dispatch(route: Route2): Any? {
		val call = RouteCall.create<Any>(route)
		return dispatcher.dispatch(call)
	}


	/**
	 * Returns the same builder so calls can chain. Its initializer sends each route through
	 * dispatch, which needs init to have run.
	 */
	fun <PB : RouteBuilder> build(builder: PB): PB {
		logger.d(TAG, "build()")
		builder.setInitializer {
			dispatch(it)
		}
		return builder
	}

	fun inject(target: Any, parent: Class<*>?) {
		logger.d(TAG, "inject(target)")
		injectionManager.inject(target, parent)
	}

}

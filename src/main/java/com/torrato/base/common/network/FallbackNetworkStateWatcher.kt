/*
 * Subclass that adds nothing to CachedNetworkStateWatcher and inherits all its behaviour.
 */
package com.torrato.base.common.network

class FallbackNetworkStateWatcher protected constructor() : CachedNetworkStateWatcher(null!!)

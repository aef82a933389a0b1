/*
 * Open event base with a null name that only subclasses can construct, through its protected
 * constructor.
 */
package app.event.types

import com.obrovan.core.analysis.event.Event

open class BaseEvent protected constructor(): Event(null)

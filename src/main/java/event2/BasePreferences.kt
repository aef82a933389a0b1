/*
 * Open, empty base type that EventBus checks posted events against.
 */
package event2

open class BasePreferences {
}

/*
 * Memberless BasePreferences subtype, usable as an event with no data.
 */
package event2

class EmptyPreferences : BasePreferences(){
}

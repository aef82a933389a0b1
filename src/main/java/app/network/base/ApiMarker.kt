/*
 * Empty marker interface; it declares no members.
 */
package app.network.base

interface ApiMarker {
}

/*
 * Implemented by a Context so NavigatorHolder.navigatorFrom can obtain its Navigator.
 */
package navigation

interface NavigatorProvider {
    fun getNavigator(): Navigator
}

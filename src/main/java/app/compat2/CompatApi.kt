/*
 * Declares a marker interface that extends Service2 and adds no members.
 */
package app.compat2

import service.base.Service2

interface CompatApi : Service2

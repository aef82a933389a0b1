/*
 * Analytics event with the fixed name AppInstall and no extra properties.
 */
package app.event.types

import com.obrovan.core.analysis.event.Event

class AppInstallEvent : Event("AppInstall")

/*
 * Marker interface without members, implemented by GuardConnection for AppManager.guard.
 */
package app.guard

interface Guard

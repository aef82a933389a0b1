/*
 * Implements CompatApi without adding any members or state of its own.
 */
package app.compat2

class CompatBridge : CompatApi

/*
 * Marker interface with no members that service interfaces extend.
 */
package service.base

interface Service2

/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrato.core.notification;

public final class NotificationPlaceholder {
}

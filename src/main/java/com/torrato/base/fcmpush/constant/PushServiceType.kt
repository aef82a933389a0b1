/*
 * Lists the push services known to the code, each with a string value; FCM is the only entry.
 */
package com.torrato.base.fcmpush.constant

enum class PushServiceType(val value: String) {
    FCM("fcm"),
}

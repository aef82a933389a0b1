/*
 * Declares five cache modes: AUTO, ALL, DISK, MEM and NONE.
 */
package com.torrato.base.media.imageloader

enum class CacheType {
    AUTO,
    ALL,
    DISK,
    MEM,
    NONE,
}

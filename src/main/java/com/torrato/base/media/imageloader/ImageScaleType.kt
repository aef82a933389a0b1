/*
 * Declares four image scale modes: AUTO, FIT_CENTER, CENTER_CROP and CENTER_INSIDE.
 */
package com.torrato.base.media.imageloader

enum class ImageScaleType {
    AUTO,
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE
}

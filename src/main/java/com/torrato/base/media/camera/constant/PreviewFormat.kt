/*
 * Names the pixel layouts a frame can carry; MlFrameAnalyzer only emits NV21.
 */
package com.torrato.base.media.camera.constant

enum class PreviewFormat {
    NV21,
    ARGB32
}

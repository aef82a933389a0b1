/*
 * Lists camera facings with integer codes: FRONT is 0 and BACK is 1.
 */
package com.torrato.base.media.camera.constant

enum class MlCameraFacing(val value: Int)
{
    FRONT(0),
    BACK(1),
}

/*
 * Each extension edits the selector's one UI style in place and returns the same model, so calls
 * chain. uiStyle reads the style from PictureSelectionConfig itself. When no style is set yet, it
 * creates the default style and installs it through setPictureUIStyle, so every field these calls
 * leave alone keeps its default.
 */
package com.luck.picture.lib

import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.style.PictureSelectorUIStyle

/*
 * The album options MediaSelectUtil sets that the served PictureSelector (v2.7.3) names otherwise:
 * the camera cell's icon and colour, the check mark and the send button text are fields of its UI
 * style. A resource of 0 keeps the style's default.
 */

private fun PictureSelectionModel.uiStyle(): PictureSelectorUIStyle =
    PictureSelectionConfig.uiStyle
        ?: PictureSelectorUIStyle.ofDefaultStyle().also { setPictureUIStyle(it) }

/**
 * Example: setCameraIcRes(0) leaves the style untouched and still returns the model.
 */
fun PictureSelectionModel.setCameraIcRes(resId: Int): PictureSelectionModel = apply {
    if (resId != 0) uiStyle().picture_adapter_item_camera_textTopDrawable = resId
}

fun PictureSelectionModel.setCameraBgColor(color: Int): PictureSelectionModel = apply {
    // Unlike the resource setters, a value of 0 is written as is, since 0 is a valid colour (fully
    // transparent).
    uiStyle().picture_adapter_item_camera_backgroundColor = color
}

fun PictureSelectionModel.itemSelectedResId(resId: Int): PictureSelectionModel = apply {
    if (resId != 0) uiStyle().picture_check_style = resId
}

fun PictureSelectionModel.sendResId(resId: Int): PictureSelectionModel = apply {
    if (resId != 0) uiStyle().picture_bottom_completeNormalText = resId
}

/** The served selector sizes its thumbnails in its image engine; the multiplier has no field there. */
fun PictureSelectionModel.sizeMultiplier(@Suppress("UNUSED_PARAMETER") multiplier: Float): PictureSelectionModel = this

/*
 * Classifies an image URL by its ending, and the loader uses the result to pick a cache-file
 * extension.
 */
package com.torrato.core.uikit.view.configure_ui

object ConfigureImageType {

    enum class ImageType { JPG, PNG, SVGA, WEBP }

    /**
     * Matching is case-sensitive and on the whole string, so "a.PNG" or "a.png?x=1" return null.
     * Both ".jpeg" and ".jpg" map to JPG.
     */
    fun getImageType(imageURL: String): ConfigureImageType.ImageType? {
        var imageType: ConfigureImageType.ImageType? = null

        if (imageURL.endsWith(".png")) {
            imageType = ConfigureImageType.ImageType.PNG
        } else if (imageURL.endsWith(".svga")) {
            imageType = ConfigureImageType.ImageType.SVGA
        } else if (imageURL.endsWith(".jpg") || imageURL.endsWith(".jpeg")) {
            imageType = ConfigureImageType.ImageType.JPG
        } else if (imageURL.endsWith(".webp")) {
            imageType = ConfigureImageType.ImageType.WEBP
        }
        return imageType
    }

    fun isJpg(imageURL: String): Boolean {
        return ConfigureImageType.ImageType.JPG == getImageType(imageURL)
    }

    fun isPng(imageURL: String): Boolean {
        return ConfigureImageType.ImageType.PNG == getImageType(imageURL)
    }

    fun isSvga(imageURL: String): Boolean {
        return ConfigureImageType.ImageType.SVGA == getImageType(imageURL)
    }

}

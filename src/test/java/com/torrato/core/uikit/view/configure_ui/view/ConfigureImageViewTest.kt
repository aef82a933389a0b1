/*
 * Robolectric test of ConfigureImageView with the shared ConfigureUiManager cache. The test places
 * a file where the loader looks for a URL and registers that URL under a key in the image cache.
 * It then configures a view with the key and sets a bitmap from outside. The cache is cleared
 * after each test so no entry carries into another.
 */
package com.torrato.core.uikit.view.configure_ui.view

import android.graphics.Bitmap
import com.torrato.core.uikit.view.configure_ui.ConfigureImageLoader
import com.torrato.core.uikit.view.configure_ui.ConfigureUiManager
import com.torrato.core.uikit.view.configure_ui.bean.ConfigureImageInfo
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigureImageViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The manager is reached through getManager() and keeps its cache between tests, so the cache
     * is cleared here.
     */
    @After
    fun clear() = ConfigureUiManager.getManager().clearCache()

    @Test
    fun aConfiguredAnimationItCannotShowLeavesTheViewToOutsideImages() {
        val url = "https://cdn.mail.example/ui/banner.svga"
        // The file is written at the path the loader maps the URL to. Its content is four letters
        // of text, not a playable animation.
        ConfigureImageLoader.getInstance(context)!!.getFileForUrl(url)!!.apply { parentFile!!.mkdirs() }.writeText("svga")
        // The view finds this entry by the key "banner" that configure is given below.
        ConfigureUiManager.getManager().imageCache["banner"] = ConfigureImageInfo().apply { normalImage = url }

        val view = ConfigureImageView(context)
        view.configure("banner")
        // The bitmap is set after configure, so the test checks whether the configured image
        // pushes it out.
        view.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        // A non-null drawable means the outside bitmap stayed in place.
        assertNotNull(view.drawable)
    }
}

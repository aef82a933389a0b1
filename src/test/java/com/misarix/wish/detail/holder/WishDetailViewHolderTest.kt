/*
 * Binds one WishDetailViewHolder twice, as a reused list row is bound, and checks that the second
 * bind resets what the first one set. In the first test an invalid wish with likes dims the like
 * area, then a valid wish with no likes must bring all three views back to full alpha with an
 * empty count. In the second test the first wish's image is already in Glide before binding, and
 * Glide is paused before the second bind. The main looper then runs for one second, and the row
 * must show no image and keep its loading view.
 */
package com.misarix.wish.detail.holder

import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.image.GlideImageLoader
import app.wish.WishDetail
import com.bumptech.glide.Glide
import com.misarix.moment.wish.databinding.WishItemDetailBinding
import com.misarix.wish.WishBean
import com.torrato.base.common.utils.toPx
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A wish detail row as the list binds it, and binds it again when the row is reused. */
@RunWith(RobolectricTestRunner::class)
class WishDetailViewHolderTest {

    /**
     * Builds a wish whose only varying fields are validity and like count; the content is fixed.
     */
    private fun wish(valid: Boolean, likes: Int) =
        WishDetail().apply { wishBean = WishBean().apply { content = "a kite"; isValid = valid; totalLikeCount = likes } }

    @Test
    fun aRowReusedForAValidWishWithNoLikesShowsItsLikeAreaUndimmedAndNoCount() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The binding is inflated without a parent, as a row is before it is attached.
        val holder = WishDetailViewHolder(WishItemDetailBinding.inflate(LayoutInflater.from(activity), null, false))
        holder.bindData(wish(valid = false, likes = 3), null)
        // The delta of 0 makes 0.5 an exact match.
        assertEquals(0.5f, holder.detailBinding.vLike.alpha, 0f)

        holder.bindData(wish(valid = true, likes = 0), null)
        with(holder.detailBinding) { assertEquals(listOf(1f, 1f, 1f), listOf(tvLike.alpha, ivLike.alpha, vLike.alpha)) }
        assertEquals("", holder.detailBinding.tvLike.text.toString())
    }

    @Test
    fun aRowReboundBeforeTheEarlierWishsImageShowsKeepsItsSkeletonAndNotThatImage() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = WishDetailViewHolder(WishItemDetailBinding.inflate(LayoutInflater.from(activity), null, false))
        // Making the row the activity's content view attaches it to a window.
        activity.setContentView(holder.itemView)
        fun wishWith(name: String) = WishDetail().apply { wishBean = WishBean().apply { imageUrls = listOf(
            File(activity.cacheDir, name).apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.absolutePath) } }
        val first = wishWith("first.png")
        // The first image is loaded ahead, so the row's load of it ends at once and only the skeleton's 500 ms remain;
        // the second one's load is held, as a slow one is.
        var loaded = false
        // The callback sets loaded once this load finishes.
        GlideImageLoader.customLoad2(activity, first.wishBean!!.imageUrls!![0], cornerRadius = 16.toPx()) { loaded = true }
        // Up to 1000 rounds of idling and 10 ms sleeps, about 10 seconds; nothing fails here if
        // the load never ends.
        repeat(1000) { if (!loaded) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        holder.bindData(first, null)
        // Pausing before the second bind holds the second image's load.
        Glide.with(activity).pauseRequests()
        holder.bindData(wishWith("second.png"), null)
        // Moves the main looper clock a full second, past the skeleton's time, so only the held
        // load is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A null drawable shows that the first wish's image was not put into the reused row.
        assertNull(holder.detailBinding.ivImage.drawable)
        assertEquals(View.VISIBLE, holder.detailBinding.loadingView.visibility)
    }
}

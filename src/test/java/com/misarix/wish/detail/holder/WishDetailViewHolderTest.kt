package com.misarix.wish.detail.holder

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.wish.WishDetail
import com.misarix.moment.wish.databinding.WishItemDetailBinding
import com.misarix.wish.WishBean
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A wish detail row as the list binds it, and binds it again when the row is reused. */
@RunWith(RobolectricTestRunner::class)
class WishDetailViewHolderTest {

    private fun wish(valid: Boolean, likes: Int) =
        WishDetail().apply { wishBean = WishBean().apply { content = "a kite"; isValid = valid; totalLikeCount = likes } }

    @Test
    fun aRowReusedForAValidWishWithNoLikesShowsItsLikeAreaUndimmedAndNoCount() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = WishDetailViewHolder(WishItemDetailBinding.inflate(LayoutInflater.from(activity), null, false))
        holder.bindData(wish(valid = false, likes = 3), null)
        assertEquals(0.5f, holder.detailBinding.vLike.alpha, 0f)

        holder.bindData(wish(valid = true, likes = 0), null)
        with(holder.detailBinding) { assertEquals(listOf(1f, 1f, 1f), listOf(tvLike.alpha, ivLike.alpha, vLike.alpha)) }
        assertEquals("", holder.detailBinding.tvLike.text.toString())
    }
}

/*
 * Fetches game news and publishes it as mapped rows. queryGameList enqueues the request. The
 * callback helper turns the response into a list of GameNewsItem and posts it to gameListResult,
 * which the UI observes through gameListLiveData.
 */
package com.altaza.msg.list.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asCallbackWithHandlers
import com.torrato.base.network.legacy.ApiService
import java.util.Calendar

class ConGameViewModel : ViewModel() {

    private val gameListResult = MutableLiveData<Resource2<Any?>>()

    /**
     * Both dates are fixed when the view model is created and are reused for every mapped item, so
     * the "yesterday" boundary does not move while it lives.
     */
    private val today = Calendar.getInstance()
    private val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }

    fun queryGameList() {
        val call = ApiService.getDefaultInstance(GameNewsApi::class.java).getNews()

        call.enqueue(
            gameListResult.asCallbackWithHandlers(transform = { wrapper: ConGameWrapper? ->
                buildList {
                    // A null wrapper or null items list gives an empty list rather than an error.
                    wrapper?.items?.forEach { add(ConGameItemMapper.toGameNewsItem(it, today, yesterday)) }
                }
            })
        )
    }

    val gameListLiveData: LiveData<Resource2<Any?>>
        get() = gameListResult
}

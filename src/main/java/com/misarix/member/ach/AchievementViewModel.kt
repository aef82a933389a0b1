/*
 * Fetches the achievement config and the achievement list through ApiService and merges both into
 * the list shown by the page. The config response becomes a map keyed by config id, while the list
 * response also yields the head data for level and progress. Each request's callback writes into
 * its own result LiveData, and the observers set up in init rebuild the items from whichever
 * results have succeeded.
 */
package com.misarix.member.ach

import achievement.AchievementBean2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asLiveDataCallback
import com.misarix.member.ach.bean.AchConfigBean
import com.misarix.member.ach.bean.AchConfigWrapper
import com.misarix.member.ach.bean.AchHeadBean
import com.misarix.member.ach.bean.AchListBean
import com.misarix.member.ach.bean.AchListWrapper
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.torrato.language_api.R
import hint.BaseBean2
import hint.HintInfo
import hint.HintResource
import locale.LocaleUtils

/**
 * Holds two request results and merges them into one item list; the list is rebuilt after a
 * result succeeds, using the other result's latest success or an empty value, and after a result
 * fails, showing the error hint.
 */
class AchievementViewModel : ViewModel() {

    /**
     * Both results are typed Any?; the observers cast success data back, expecting a Map<Long,
     * AchConfigBean> here and a List<AchListBean> in listResult, as produced by the two request
     * transforms.
     */
    private val configResult: MutableLiveData<Resource2<Any?>> = MutableLiveData<Resource2<Any?>>()
    private val listResult: MutableLiveData<Resource2<Any?>> = MutableLiveData<Resource2<Any?>>()

    private val headData: MutableLiveData<AchHeadBean> = MutableLiveData()

    val headLiveData: LiveData<AchHeadBean>
        get() = headData

    private val itemsData: WrapLivedata<List<BaseBean2>> = WrapLivedata()
    val items: LiveData<List<BaseBean2>>
        get() = itemsData

    /**
     * Both observers are registered at construction, so every posted result triggers a rebuild
     * without any outside observer.
     */
    init {
        // 任一结果成功时，结合另一个结果的最新成功数据重建列表
        configResult.observeForever { result ->
            if (result is Resource2.Success) {
                val data = result.data as Map<Long, AchConfigBean>
                // Until the list succeeds, its value is null or Loading, so this falls back to an
                // empty list and buildItems shows the error hint. Real items appear only once both
                // results have succeeded.
                val list = (listResult.value as? Resource2.Success<out Any>)?.data as? List<AchListBean> ?: emptyList()
                buildItems(data, list)
            } else if (result != null && result !is Resource2.Loading) {
                buildItems(emptyMap(), emptyList())
            }
        }
        listResult.observeForever { result ->
            if (result is Resource2.Success) {
                val data = result.data as List<AchListBean>
                val map = (configResult.value as? Resource2.Success<out Any>)?.data as? Map<Long, AchConfigBean> ?: emptyMap()
                buildItems(map, data)
            } else if (result != null && result !is Resource2.Loading) {
                buildItems(emptyMap(), emptyList())
            }
        }
    }

    /**
     * Observers ignore Loading, but it replaces listResult.value, so a config success arriving
     * meanwhile finds no list and shows the hint.
     */
    fun setListLoading() {
        listResult.postValue(Resource2.Loading)
    }

    fun getAchieveConfig(){
        ApiService.getDefaultInstance(AchievementApi::class.java)
            .getAchConfig()
            .enqueue(configResult.asLiveDataCallback<AchConfigWrapper>(transform = { resp ->
                return@asLiveDataCallback resp?.achConfig?.associateBy { config -> config.id } ?: emptyMap<Long, AchConfigBean>()
            }))
    }

    fun getAchieveList(chatId: Int) {
        ApiService.getDefaultInstance(AchievementApi::class.java)
            .getAchList(chatId)
            .enqueue(listResult.asLiveDataCallback<AchListWrapper>(transform = { wrapper ->
                val list = wrapper?.achList ?: emptyList()
                headData.postValue(AchHeadBean().apply {
                    level = wrapper?.achLevel ?: 0
                    // Clamping to at least 1 prevents division by zero. For example, exp 30 of 120
                    // gives 30*100f/120 = 25, while exp 3 with a level-up value of 0 gives 300,
                    // because progress is not capped.
                    val maxP = (wrapper?.achLevelUpExp ?: 1).coerceAtLeast(1)

                    val current = wrapper?.achExp ?: 0
                    val p = (current * 100f / maxP).toInt()

                    progress = p
                    this.current = current
                    this.total = maxP
                })
                return@asLiveDataCallback list
            }))
    }

    private fun buildItems(
        configMap: Map<Long, AchConfigBean>,
        list: List<AchListBean>
    ) {
        val data = mutableListOf<BaseBean2>()
        if (configMap.isEmpty() || list.isEmpty()) {
            itemsData.postValue(listOf(HintInfo.of(LocaleUtils.getString(R.string.pay_data_error_text))))
        } else {
            // The format string is read once and shared by every row.
            val timesFormat = LocaleUtils.getString(R.string.times_format)
            list.forEach { listBean ->
                val achConfig = configMap[listBean.achvId] ?: return@forEach
                data.add(AchievementBean2(achConfig, listBean, timesFormat))
            }

            // Appended after all achievement rows, so it always ends a non-empty result.
            data.add(HintResource(2))

            itemsData.postValue(data)
        }
    }
}

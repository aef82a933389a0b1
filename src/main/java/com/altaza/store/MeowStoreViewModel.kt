/*
 * Backs a store screen by loading store items and pet food details, merging them, and running buy
 * and use requests whose results reach the UI through LiveData. On creation it builds a pet food
 * map from app configuration on a background thread and hands it to the main thread. At the same
 * time storeResult is observed for the list that loadShopItems fetches. Whichever of the two
 * arrives second attaches food details to each shop item, so their order does not matter. Buy and
 * use calls also send a mutual_click_template analytics event with their outcome.
 */
package com.altaza.store

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.altaza.cocos.bean.PetFoodBean
import com.altaza.store.bean.ShopItemsWrapper
import com.altaza.store.bean.ShopStoreItem
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.cydanix.feature.config.ConfigUtils

import app.net.Resource2
import app.net.asCallbackWithHandlers
import app.net.asLiveDataCallback

import service.locator.ServiceLocator

class MeowStoreViewModel : ViewModel() {

    /**
     * Receives the raw store response; the observer added in init turns each Success into
     * shopItems.
     */
    private val storeResult = MutableLiveData<Resource2<Any?>>()
    val shopItems = MutableLiveData<List<ShopStoreItem>>()
    /**
     * Maps config item id to food details. It stays null until loadPetFoods finishes, which
     * handleShopItems uses to tell whether food data has arrived.
     */
    private val petFoodMap = MutableLiveData<Map<Int, PetFoodBean>>()
    val petFoods = petFoodMap as LiveData<Map<Int, PetFoodBean>>

    private val buyResultWrapper = WrapLivedata<Resource2<Any?>>()
    val buyResults = buyResultWrapper as LiveData<Resource2<Any?>>

    private val useResult = MutableLiveData<Resource2<Any?>>()
    val useResults = useResult as LiveData<Resource2<Any?>>
    private val useResultWrapper = WrapLivedata<Resource2<Any?>>()
    val useResultLiveData = useResultWrapper as LiveData<Resource2<Any?>>

    init {
        AsyncExecutor.submitSafely {
            loadPetFoods()
        }

        storeResult.observeForever { handleShopItems(it) }
    }

    /**
     * Keeps one entry per non-zero itemId: the first one seen wins, unless a later one has
     * costType 0 and the held one does not. For example, (5, costType 2) followed by (5, costType
     * 0) keeps the second. Null entries and id 0 are dropped.
     */
    private fun handleShopItems(result: Resource2<*>?) {
        if (result is Resource2.Success<*>) {
            val wrapper = result.data as ShopItemsWrapper
            val shopItemsMap = mutableMapOf<Int, ShopStoreItem?>()
            wrapper.item?.forEach {
                if (it != null && it.itemId != 0) {
                    if (shopItemsMap[it.itemId] == null) {
                        shopItemsMap[it.itemId] = it
                    } else if (shopItemsMap[it.itemId]?.costType != 0 && it.costType == 0) {
                        shopItemsMap[it.itemId] = it
                    }
                }
            }
            // mutableMapOf keeps insertion order, and replacing a key keeps its position, so items
            // stay in order of each id's first appearance.
            val items = shopItemsMap.values.filterNotNull()
            // The list is published before food details are attached, and the same item objects
            // are changed in place below.
            shopItems.value = items
            // A null map means loadPetFoods has not finished; its main-thread block will attach
            // the details instead.
            val petFoods = petFoods.value
            if (petFoods != null) {
                items.forEach {
                    // Items missing from the config map get a fresh empty PetFoodBean rather than
                    // nothing.
                    it.inflatePetFootBean(petFoods[it.itemId] ?: PetFoodBean())
                }
                // Posting the same map again notifies petFoods observers that the items now carry
                // food details.
                petFoodMap.postValue(petFoods)
            }
        }
    }

    internal fun loadShopItems() {
        // The response lands in storeResult, which triggers handleShopItems through the init
        // observer.
        ApiService.getDefaultInstance(MeowStoreApi::class.java).getStore().enqueue(storeResult.asCallbackWithHandlers())
    }

    /**
     * The server identifies the purchase by shoppingUid; itemId is only reported in analytics.
     */
    internal fun buyStoreItem(itemId: Int, shoppingUid: String, count: Int) {
        ApiService.getDefaultInstance(MeowStoreApi::class.java).buyItem(shoppingUid, count)
            .enqueue(
                buyResultWrapper.asLiveDataCallback(
                    onSuccess = { trackMutualClick("feed_card_buy", true, itemId) },
                    onFailure = { trackMutualClick("feed_card_buy", false, itemId) }
                )
            )
    }

    /**
     * name is sent to the server as the gift id and is also the id reported in analytics.
     */
    fun useGift(name: Int, amount: Int, petId: String?) {
        ApiService.getDefaultInstance(MeowStoreApi::class.java).useGift(name, amount, petId)
            .enqueue(
                useResultWrapper.asCallbackWithHandlers(
                    onSuccess = { reportFeedCardUseSuccess(name) },
                    onError = { reportFeedCardUseFailure(name) }
                )
            )
    }

    private fun reportFeedCardUseSuccess(price: Int) {
        trackMutualClick("feed_card_use", true, price)
    }

    private fun reportFeedCardUseFailure(price: Int) {
        trackMutualClick("feed_card_use", false, price)
    }

    /**
     * Sends the event through the LoginService from ServiceLocator; if that lookup returns null,
     * nothing is sent. The escaped keys start with a literal $.
     */
    fun trackMutualClick(type: String, isSuccess: Boolean, id: Int) {
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(
            Event("mutual_click_template")
                .put("\$title", "pet_chat")
                .put("\$element_content", type)
                .put("mutual_click_is_success", isSuccess)
                .put("mutual_object_ID", id)
        )
    }

    /**
     * Builds food details from config entries whose property contains exactly one colon, split
     * into effect type and value. For example, "hunger:10" gives effectType "hunger" and
     * effectValue "10". Entries with no colon or with several colons are skipped.
     */
    private fun loadPetFoods() {
        // With no config yet it returns without posting, leaving petFoods null.
        val appConfiguration = ConfigUtils.appConfigService.get() ?: return
        val globalConfiguration = appConfiguration.client_cocos_stringlist_en
        val petFoods = mutableMapOf<Int, PetFoodBean>()
        appConfiguration.clientCocos002Item1?.forEach {
            if (it != null) {
                val property = it.property
                if (property?.contains(":") == true) {
                    val properties = property.split(":")
                    if (properties.size == 2) {
                        val item = PetFoodBean()
                        item.itemId = it.id
                        // Missing strings fall back to empty text.
                        item.name = globalConfiguration?.get(it.nameKey) ?: ""
                        item.describe = globalConfiguration?.get(it.giftDesKey) ?: ""
                        item.iconUrl = "https://res.cdn.example/Meowme/client/" + it.iconPath + ".png"
                        item.price = it.price
                        item.quality = it.quality
                        // Quality 1 to 3 selects an effect overlay; quality 0 and other values get
                        // none.
                        item.localEffectPath = when(it.quality){
                            1-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/icon_beibao_pinzi_r.png"
                            2-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/icon_beibao_pinzi_sr.png"
                            3-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/icon_beibao_pinzi_ssr.png"
                            else -> ""
                        }
                        // Quality 0 to 3 each selects a background; other values get an empty
                        // path.
                        item.localIconPath = when(it.quality){
                            0-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/daoju_mianban_bg_p.png"
                            1-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/daoju_mianban_bg_r.png"
                            2-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/daoju_mianban_bg_sr.png"
                            3-> "https://res.cdn.example/Meowme/client/Texture/Img/icon/daoju_mianban_bg_ssr.png"
                            else -> ""
                        }
                        item.property = property
                        item.effectType = properties[0]
                        item.effectValue = properties[1]
                        // A later config entry with the same id replaces an earlier one.
                        petFoods[it.id] = item
                    }
                }

            }
        }
        // setValue must run on the main thread, which is also where handleShopItems runs as an
        // observer, so the two never touch shopItems at once.
        Handler(Looper.getMainLooper()).post {
            // If the store list is already loaded, details are attached now; otherwise
            // handleShopItems attaches them when the list arrives.
            shopItems.value?.forEach {
                it?.inflatePetFootBean(petFoods[it.itemId] ?: PetFoodBean())
            }
            petFoodMap.value = petFoods
        }
    }
}

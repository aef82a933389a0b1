/*
 * Holds the state for the wish feature: publishing a wish with at most one picture, listing
 * wishes, loading a wish's detail and its likers, liking, deleting, marking as read, and tracking
 * a like count. Each action enqueues a WishApi call whose result lands in a private WrapLivedata,
 * which is exposed through a read-only LiveData getter. Some calls first map the response into
 * list items or detail objects. Publishing with a picture goes through the inherited upload flow:
 * publishWish stores the text and starts the upload, then onUploadSuccess sends the publish
 * request. The like count is set from the newly-likes response and later reduced by deletes.
 */
package com.misarix.wish

import androidx.lifecycle.LiveData
import com.misarix.common.upload.UploadViewModel
import com.misarix.wish.bean.PublishLikeBean
import com.misarix.wish.bean.PublishWishRequest
import com.misarix.wish.list.WishListItem
import com.misarix.wish.list.WishListItemFactory
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.DateUtils
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.torrato.language_api.R
import com.cydanix.core.common.data.ListWrapper
import com.cydanix.core.common.data.member.Member
import hint.BaseBean2 as ListItem
import locale.LocaleUtils
import app.log3.LogPrinter
import app.net.Resource2
import app.net.asLiveDataCallback
import app.net.asCallbackWithHandlers as asSimpleLiveDataCallback
import app.session.SessionManager
import app.util3.ToastUtils
import app.wish.WishDetail
import app.wish.WishMemberDetail

class WishViewModel : UploadViewModel() {

    /**
     * Keeps the text between publishWish and onUploadSuccess, because with a picture the publish
     * request is only built after the upload finishes.
     */
    private var content: String? = null

    // 图片
    private val picturePathData = WrapLivedata<Any?>()
    /**
     * Holds the first chosen gallery path as a String, or null after clearPicture. publishWish
     * reads it to decide whether to upload before publishing.
     */
    private val picturePath: LiveData<Any?> = picturePathData

    // 发布结果
    private val publishResultData = WrapLivedata<Resource2<Any?>>()
    private val publishResult: LiveData<Resource2<Any?>> = publishResultData

    // 心愿盒子列表
    private val wishListData = WrapLivedata<Resource2<Any?>>()
    private val wishList: LiveData<Resource2<Any?>> = wishListData

    // 心愿详情
    private val detailData = WrapLivedata<Resource2<Any?>>()
    private val detail: LiveData<Resource2<Any?>> = detailData

    // 解锁心愿
    private val unlikeResultData = WrapLivedata<Resource2<Any?>>()

    // 心愿点赞者列表
    private val memberItems = LinkedHashSet<ListItem>()
    /**
     * Receives the whole accumulated liker list built in memberItems, not only the latest page.
     */
    private val memberData = WrapLivedata<Resource2<Any?>>()
    private val members: LiveData<Resource2<Any?>> = memberData

    // 新增点赞
    private val myWishesData = WrapLivedata<Resource2<Any?>>()

    // 被点赞数
    private val likeCountData = WrapLivedata<Int>()
    private val likeCount: LiveData<Int> = likeCountData

    // 点赞心愿
    private val likeData = WrapLivedata<Resource2<Any?>>()
    private val like: LiveData<Resource2<Any?>> = likeData

    // 删除心愿
    private val deleteResultData = WrapLivedata<Resource2<Any?>>()
    private val deleteResult: LiveData<Resource2<Any?>> = deleteResultData

    init {
        // Every successful newly-likes response resets the count to the bean's count, or to 0 when
        // the data is not a PublishLikeBean. Other states leave the count unchanged.
        myWishesData.observeForever { resource ->
            if (resource is Resource2.Success<*>) {
                val bean = resource.data as? PublishLikeBean
                likeCountData.postValue(bean?.count ?: 0)
            }
        }
    }

    override fun getTag(): String {
        return "WishPublish"
    }

    override fun getLogger(): LogPrinter {
        return WishTopics.topic
    }

    /**
     * Choosing pictures only records the first path as a preview instead of uploading. The real
     * upload runs later through super.internalUploadGallery in publishWish. An empty list is
     * ignored and keeps any earlier picture.
     */
    override fun internalUploadGallery(pathList: List<String>) {
        if (pathList.isEmpty()) return
        picturePathData.postValue(pathList[0])
    }

    /**
     * Runs after the upload and pairs the stored text with the uploaded pictures. The result goes
     * to the same LiveData as a text-only publish.
     */
    override fun onUploadSuccess(pictures: List<String>) {
        ApiService.getDefaultInstance(WishApi::class.java)
            .publishWish(PublishWishRequest(content, pictures))
            .enqueue(publishResultData.asSimpleLiveDataCallback())
    }

    /**
     * One picture matches internalUploadGallery keeping only pathList[0].
     */
    override fun getMaxPictureCount(): Int {
        return 1
    }

    fun getPicturePath(): LiveData<Any?> {
        return picturePath
    }

    fun clearPicture() {
        picturePathData.postValue(null)
    }

    fun getPublishResult(): LiveData<Resource2<Any?>> {
        return publishResult
    }

    /**
     * 获取心愿盒子
     */
    fun getWishList(): LiveData<Resource2<Any?>> {
        return wishList
    }

    fun getDetail(): LiveData<Resource2<Any?>> {
        return detail
    }

    fun getLikeCount(): LiveData<Int> {
        return likeCount
    }

    fun getLike(): LiveData<Resource2<Any?>> {
        return like
    }

    fun getMembers(): LiveData<Resource2<Any?>> {
        return members
    }

    /**
     * 发布心愿
     */
    fun publishWish(content: String?) {
        // Null text counts as length 0. At 141 characters an error toast is shown and nothing is
        // sent.
        if ((content?.length ?: 0) > 140) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.wish_hint_publish_error))
            return
        }

        val picture = picturePath.value
        // Either a picture or non-empty text is enough to continue.
        if (picture == null && content.isNullOrEmpty()) {
            ToastUtils.showToastText(LocaleUtils.getString(R.string.friendlive_content_cant_empty))
            return
        }

        this.content = content
        // Only a String picture is uploaded. Any other value falls through to a text-only publish.
        if (picture is String) {
            // 先上传图片，成功后再发布
            AsyncExecutor.submitSafely { super.internalUploadGallery(listOf(picture)) }
        } else {
            // 发布心愿
            ApiService.getDefaultInstance(WishApi::class.java)
                .publishWish(PublishWishRequest(content))
                .enqueue(publishResultData.asSimpleLiveDataCallback())
        }
    }

    /**
     * 加载点赞用户列表
     */
    fun loadLikeMembers(wishId: Long, offset: Int) {
        // Offset 0 starts a fresh list. Any other offset appends the new page to the items already
        // loaded.
        if (offset == 0)
            memberItems.clear()
        ApiService.getDefaultInstance(WishApi::class.java)
            .listLikeMembers(wishId , offset)
            .enqueue(memberData.asLiveDataCallback { result: ListWrapper<WishMemberBean>? ->
                val wishDetail = (detailData.value as? Resource2.Success<*>)?.data as? WishDetail
                // The owner id comes from the loaded detail. Without a successful loadDetail it is
                // null, so no liker is marked selected.
                val ownerId: String? = wishDetail?.member?.member_id
                result?.items?.forEach { member ->
                    memberItems.add(WishMemberDetail().apply {
                        memberBean = member
                        // isEnabled flags new likers. A null member or flag gives false.
                        isEnabled = member?.isNewly ?: false
                        isSelected = member?.member_id?.equals(ownerId) ?: false
                        // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000. A
                        // zero or missing time leaves name unset.
                        val time = (member?.createdUnix ?: 0L) * 1000L
                        if (time != 0L) {
                            name = DateUtils.formatTimestamp(time, "MM-dd HH:mm")
                        }

                    })
                }
                // Each response delivers a new list copied from the whole set.
                memberItems.toMutableList()
            })
    }

    /**
     * 删除心愿
     */
    fun deleteWish(wishId: Long, newLikeCount: Int) {
        ApiService.getDefaultInstance(WishApi::class.java)
            .deleteWish(wishId)
            .enqueue(deleteResultData.asLiveDataCallback { _ ->
                if (newLikeCount != 0) {
                    likeCountData.postValue(((likeCount.value ?: 0) - newLikeCount).coerceAtLeast(0))
                }
                wishId
            })
    }

    fun getDeleteResult(): LiveData<Resource2<Any?>> {
        return deleteResult
    }

    fun decreaseLikeCount(delta: Int) {
        if (delta == 0) return
        // If the count is 3 and delta is 1, the result is 2. With no value yet the result is 0. A
        // negative delta raises the count.
        val count = likeCount.value?.let {
            (it - delta).coerceAtLeast(0)
        } ?: 0
        likeCountData.postValue(count)
    }

    /**
     * 加载详情
     */
    fun loadDetail(wishId: Long) {
        ApiService.getDefaultInstance(WishApi::class.java)
            .getWishDetail(wishId)
            .enqueue(detailData.asLiveDataCallback { wish: WishBean? ->
                WishDetail().apply {
                    wishBean = wish
                    member = Member().apply {
                        // The id is stored as a String so it can be compared with the session
                        // member's id below and with likers in loadLikeMembers.
                        member_id = wish?.memberId?.toString()
                        this.nickname = wish?.nickname
                        this.avatar = wish?.avatarUrl
                        this.avatar_url = wish?.avatarUrl
                    }

                    // flag marks whether the wish's author is the logged-in member.
                    flag = member?.member_id == SessionManager.memberManager.getMember().member_id

                    // 创建时间
                    val createTime: Long = wish?.createdUnix ?: 0
                    // createdUnix is in seconds and is multiplied by 1000 before formatting.
                    label = DateUtils.formatTimestamp(createTime * 1000, "MM-dd HH:mm")
                }
            })
    }

    /**
     * 获取新增点赞数
     */
    fun loadMyWishes() {
        ApiService.getDefaultInstance(WishApi::class.java)
            .fetchNewlyLikes()
            .enqueue(myWishesData.asLiveDataCallback())
    }


    /**
     * 点赞心愿
     */
    fun likeWish(wishId: Long) {
        ApiService.getDefaultInstance(WishApi::class.java)
            .likeWish(wishId)
            .enqueue(likeData.asLiveDataCallback { _ ->
                wishId
            })
    }

    /**
     * 加载心愿列表
     */
    fun loadWishList(offset: Int) {
        // A null result or null item list gives an empty list. Null beans, and null items from the
        // factory, are dropped by mapNotNull.
        ApiService.getDefaultInstance(WishApi::class.java)
            .listWishes(offset)
            .enqueue(wishListData.asLiveDataCallback { result: ListWrapper<WishBean>? ->
                result?.items?.mapNotNull { bean ->
                    bean?.let { WishListItemFactory.create(bean) }
                } ?: ArrayList<WishListItem>()
            })
    }

    /**
     * 解锁心愿
     */
    fun unlikeWish(wishId: Long) {
        // The read-mark result goes to unlikeResultData, which has no getter in this class.
        ApiService.getDefaultInstance(WishApi::class.java)
            .markWishRead(wishId)
            .enqueue(unlikeResultData.asSimpleLiveDataCallback())
    }
}

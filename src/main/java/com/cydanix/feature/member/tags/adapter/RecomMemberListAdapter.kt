/*
 * Binds a list of recommended members into rows, each showing an avatar, a nickname with a sex
 * icon, a saying, a horizontal tag strip and a choose button. Tapping choose sends a follow
 * request for that member's user id and then passes the member to an optional click callback. A
 * successful request posts a MemberFollowedEvent on the event bus. The context may be null at
 * construction. It is filled from the parent when the first view holder is created, before binding
 * uses it for drawables and layout managers.
 */
package com.cydanix.feature.member.tags.adapter

import lib.common.base.utils.dimension.DensityUtils
import com.app.core.network.client.ApiClientManager
import lib.common.base.image.loader.ImageLoader
import lib.common.core.app.event.EventBusManager
import lib.common.core.app.event.member.MemberFollowedEvent
import lib.common.core.app.request.request
import app.base.common.util.feedback.ToastUtils
import lib.common.res.utils.ResourceUtils
import lib.module.member.data.remote.api.MemberApi
import lib.module.member.data.remote.Logger

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.bean.RegisterRecomMember
import com.cydanix.feature.member.tags.databinding.LoginGuideItemRecomMemberBinding

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Both properties are public and mutable. A null members list shows zero rows.
 */
class RecomMemberListAdapter(
    var context: Context?,
    var members: MutableList<RegisterRecomMember>?
) :
    RecyclerView.Adapter<RecomMemberListAdapter.RecomMemberViewHolder>() {

    /**
     * Set through setOnMemberClickListener. While it is null, a tap only triggers the follow
     * request.
     */
    private var memberClickListener: ((RegisterRecomMember) -> Unit)? = null

    private val logTag = "RecomMemberListAdapter"

    override fun onBindViewHolder(holder: RecomMemberViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, so every later field falls back to
        // empty text and the non-male styling.
        val member = members?.getOrNull(position)
        ImageLoader.load(
            holder.binding.avatarImage,
            member?.avatar_url,
            autoClip = true
        )
        holder.binding.nicknameText.text = (member?.nickname ?: "")
        holder.binding.nicknameText.compoundDrawablePadding = DensityUtils.dp2px(3)
        // A null member or a null sex counts as not male. For example, sex = 1 and sex = null both
        // select the female icon, background and pronoun.
        val isMale = member?.isMale() == true
        val drawableRight: Drawable? = context?.getDrawable(
            if (isMale) R.drawable.ic_card_member_sex_male
            else R.drawable.ic_card_member_sex_female
        )
        holder.binding.nicknameText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableRight,
            null
        )
        holder.binding.contentText.text = (member?.saying ?: "")
        holder.binding.contentText.setBackgroundResource(
            if (isMale) R.drawable.ic_content_bg_male
            else R.drawable.ic_content_bg_female
        )
        // Joins the choose prefix with the he or she string, both picked by isMale.
        holder.binding.choiceText.text = (ResourceUtils.getString(R.string.member_choose) +
                ResourceUtils.getString(if (isMale) R.string.member_he else R.string.member_she))
        // A fresh layout manager and ColorTagListAdapter are created on every bind, replacing
        // those left on the recycled row.
        holder.binding.tagsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.tagsRecyclerView.adapter =
            ColorTagListAdapter(member?.tags)
        // The listener captures the member bound here. Rebinding the row installs a new listener
        // for the new member.
        holder.binding.choiceText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (member != null) {
                    applyFollow(member.user_id)
                    // The callback runs whatever applyFollow does, including when it returns early
                    // on a blank id.
                    memberClickListener?.invoke(member)
                }
            }
        })
    }

    fun applyFollow(
        targetId: String?
    ) {
        // A null, empty or whitespace-only id shows a toast, logs an error and sends nothing.
        if (targetId.isNullOrBlank()) {
            ToastUtils.showText(
                ResourceUtils.getString(R.string.member_operation_error_no_target_info).toString()
            )
            Logger.get().e(logTag, "applyFollow failed, targetId id empty,return!")
            return
        }
        // Builds a body such as {"target_id":"42","type":1,"scene":"reg_recom_match"}, where type
        // and scene are fixed constants.
        val content = JSONObject()
            .put("target_id", targetId)
            .put("type", 1)
            .put("scene", "reg_recom_match")
            .toString()
        // The charset for the string body comes from this media type.
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            content
        )
        // Only a success handler is registered. On success, MemberFollowedEvent is posted so other
        // subscribers can react to the follow.
        ApiClientManager.createService(MemberApi::class.java).applyFollow(body)
            .request {
                onSuccess { _, _ ->
                    EventBusManager.post(
                        MemberFollowedEvent()
                    )
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecomMemberViewHolder {
        // Fills a missing context from the parent, because binding needs it for drawables and the
        // tag layout manager.
        if (context == null) context = parent.context
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = LoginGuideItemRecomMemberBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecomMemberViewHolder(binding)
    }

    fun setOnMemberClickListener(listener: ((RegisterRecomMember) -> Unit)?) {
        memberClickListener = listener
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    class RecomMemberViewHolder(val binding: LoginGuideItemRecomMemberBinding) :
        RecyclerView.ViewHolder(binding.root)
}

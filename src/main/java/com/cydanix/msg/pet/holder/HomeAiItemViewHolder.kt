/*
 * Binds the pet's side of a chat row: each bind stores the message for subclasses and loads the
 * current member's pet avatar as a circle. showMenu opens a two-choice report popup. Either choice
 * goes through reportAndRoute, which logs an analytics click, opens a route carrying the message
 * details and closes the popup. The lifecycle callbacks defer to ItemActionListener, and onStop
 * also closes any open popup.
 */
package com.cydanix.msg.pet.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import app.pet.PetAvatarMapper
import app.router.Router
import com.torrato.msg.widgets.PetConversationPopMenu
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import com.cydanix.msg.pet.PetChatAnalytics
import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import com.daltavia.core.router.route.parameter.SerializeType
import app.pet.message.BaseMessage
import app.session.SessionManager

open class HomeAiItemViewHolder<T : BaseMessage>(val binding: HomeItemAiAvatarBinding) :
    RecyclerView.ViewHolder(binding.root),
    ItemBinder<T>, ItemActionListener {

    companion object {
        /**
         * Set once, when the companion is first used, from the pet that is current at that moment,
         * and passed to every avatar load as its resource argument.
         */
        val avatarSize = PetAvatarMapper.getAvatarRes(SessionManager.getInstance().getCurrentMember().pet)
    }

    /**
     * Assigned on each bindUiData and read through bean by subclasses; the loading holder uses it
     * in onCancel.
     */
    private var currentBean: T? = null
    val bean: T?
        get() = currentBean

    override fun onStart() {
        super<ItemActionListener>.onStart()
    }

    override fun bindUiData(bean: T) {
        currentBean = bean
        GlideImageLoader.loadUrlWithOptions(
            binding.avatar,
            SessionManager.getInstance().getCurrentMember().pet?.avatarUrl ?: "",
            avatarSize,
            circle = true
        )
    }

    override fun isEnabled() = super<ItemActionListener>.isEnabled()


    override fun onStop() {
        super<ItemActionListener>.onStop()
        PetConversationPopMenu.dismissReportPopMenu()
    }

    override fun onCancel() {
        super<ItemActionListener>.onCancel()
    }


    fun showMenu(view: View?, bean: T) {
        // Messages with status 1 get no menu. Any earlier popup is closed first, so only one stays
        // open.
        if (bean.status == 1) return
        PetConversationPopMenu.dismissReportPopMenu()
        view?.run {
            PetConversationPopMenu.createReportPopMenu(this, {
                reportAndRoute("/meow/pet/report/love", "feedback_love", bean)
            }) {
                reportAndRoute("/msg/pet/report", "feedback_hate", bean)
            }
        }
    }


    private fun reportAndRoute(route: String, action: String, bean: T) {
        // With no pet, 0 goes both to analytics and to the route params.
        val petId = SessionManager.getInstance().getCurrentMember().pet?.pet_id ?: 0
        PetChatAnalytics
            .trackMutualClickById(action, petId, bean.id ?: "")
        Router.build3(route)
            .addParameterWithType(
                "EXTRAS_COMMON",
                PetMsgRouteParams().apply {
                    this.scene = "conversation_pet"
                    this.petId = petId
                    this.msgId = bean.id
                    this.content = bean.content
                    this.time = bean.time.toString()
                },
                SerializeType.PARCELABLE
            )
            .go()
        PetConversationPopMenu.dismissReportPopMenu()
    }
}

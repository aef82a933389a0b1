/*
 * Draws the relation card shown in a conversation: both users' avatars, then either the pair's
 * intimacy relation or, without one, their common points and the friend's interest tags with an
 * entry to pick a relation. bindData drives everything: it sets the card's visibility, loads
 * avatars, wires taps to routes and picks one of two layouts by the relation's intimacy level. In
 * the no-relation layout it first makes every section visible, and then setInfoContent hides the
 * empty ones, so that order must be kept. The play-together entry and the avatar wave follow
 * whether the hint card carries a room.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.image.GlideImageLoader
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.ConversationRelationCardviewBinding
import com.cydanix.msg.msg_api.dialog.ChoiceRelationDialog
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.HintCardMember
import locale.LocaleUtils
import navigation.NavigatorHolder
import session.SessionManager
import androidx.fragment.app.Fragment

/**
 * A FrameLayout that builds its own content on construction; callers only use bindData, which may
 * run again on the same view.
 */
class ConversationRelationCardView : FrameLayout {
    /**
     * Inflated with attachToRoot true, so the card's views become children of this layout as soon
     * as it is built.
     */
    private var binding: ConversationRelationCardviewBinding? = ConversationRelationCardviewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Builds one styled string: the prefix range gets one fixed color and the content range right
     * after it another, with bounds taken from the two lengths. A 10-char prefix and 3-char
     * content give spans 0 to 10 and 10 to 13.
     */
    private fun generateSpannableString(prefix: String?, content: String?): SpannableString {
        val stringBuffer = SpannableString(prefix + content)
        stringBuffer.setSpan(
            ForegroundColorSpan(Color.parseColor("#7B7B7B")),
            0,
            prefix?.length ?: 0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuffer.setSpan(
            ForegroundColorSpan(Color.parseColor("#303030")),
            prefix?.length ?: 0,
            (prefix?.length ?: 0) + (content?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuffer
    }

    /**
     * Joins the labels' names with a full-width comma and no trailing separator; null or empty
     * input gives an empty string. Names A, B, C give "A，B，C", and a single label gives just its
     * name because the loop runs zero times.
     */
    private fun listToString(obj: List<HintCardMember.HobbyLabel>?): String {
        if (obj.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (i in 0 until obj.size - 1) {
            sb.append(obj[i].name).append("，")
        }
        sb.append(obj.last().name)
        return sb.toString()
    }

    private fun setInfoContent(hintCardMember: HintCardMember?) {
        binding?.apply {
            // A transparent highlight color keeps the text from showing a tinted selection
            // background.
            interestTagsText.highlightColor =
                ContextCompat.getColor(context, android.R.color.transparent)
            commonPointText.highlightColor =
                ContextCompat.getColor(context, android.R.color.transparent)

            val interestTags = hintCardMember?.interestTags
            val commonPoint = hintCardMember?.commonPoint
            if (commonPoint.isNullOrEmpty()) {
                // INVISIBLE keeps these views in the layout, so their max height is cut to 1 to
                // take almost no space.
                commonPointText.visibility = View.INVISIBLE
                ring1.visibility = View.INVISIBLE
                commonPointText.maxHeight = 1
                ring1.maxHeight = 1
            } else {
                // Restores the height cap that an earlier bind with no common points may have
                // lowered to 1.
                commonPointText.maxHeight = Int.MAX_VALUE
                ring1.maxHeight = Int.MAX_VALUE
                val prefix = LocaleUtils.getString(R.string.msg_api_common_point)
                // The localized prefix is a format string filled with the count; three common
                // points fill it with "3".
                val desc = String.format(prefix, commonPoint.size.toString())
                commonPointText.text = generateSpannableString(desc, listToString(commonPoint))
            }

            if (interestTags.isNullOrEmpty()) {
                interestTagsText.visibility = View.GONE
                ring2.visibility = View.GONE
            } else {
                val desc = LocaleUtils.getString(R.string.msg_api_ta_tag)
                interestTagsText.text = generateSpannableString(desc, listToString(interestTags))
            }
            // With both lists empty, the card switches to the small background and hides the
            // divider line.
            if (commonPoint.isNullOrEmpty() && interestTags.isNullOrEmpty()) {
                background.visibility = View.GONE
                smallBackground.visibility = View.VISIBLE
                line.visibility = View.INVISIBLE
            }
        }
    }


    fun bindData(hintCard: HintCardApiResult?, conversation: ConversationBean?) {
        // The card is hidden when either input is null, but the binding below still runs, using
        // null-safe lookups.
        val visibility = if (hintCard == null || conversation == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        this.visibility = visibility
        setBackgroundColor(0)
        binding?.apply {
            GlideImageLoader.loadUrl(
                this.friendAvatar,
                conversation?.user?.avatar_url,
                isCircle = true
            )
            GlideImageLoader.loadUrl(
                this.selfAvatar,
                SessionManager.getInstance().getUser().avatar,
                isCircle = true
            )

            // Both avatar taps open the member info route with the same source tag; the friend's
            // id comes from the conversation, the user's own id from the session.
            friendAvatar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router.build("/member/info")
                        .addParameter("id", conversation?.user?.id)
                        .addParameter("from", "conversationRelation")
                        .go()
                }
            })
            selfAvatar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    Router.build("/member/info")
                        .addParameter("id", SessionManager.getUserId())
                        .addParameter("from", "conversationRelation")
                        .go()
                }
            })
            val relation = hintCard?.relation
            // A missing relation or intimacy_relation counts as 0, so only a level of 1 or more
            // takes the compact relation layout; level 2 enters here, while null goes to the else
            // branch.
            if (hintCard?.relation != null && (relation?.intimacy_relation ?: 0) >= 1) {
                // Both branches set every view they toggle, so a rebound card never keeps the
                // other layout's state.
                background.visibility = View.GONE
                smallBackground.visibility = View.VISIBLE
                line.visibility = View.GONE
                ring1.visibility = View.GONE
                ring2.visibility = View.GONE
                commonPointText.visibility = View.GONE
                interestTagsText.visibility = View.GONE
                relationLevel.visibility = View.VISIBLE
                bindRelationText.visibility = View.GONE
                intimacyText.visibility = View.VISIBLE

                GlideImageLoader.loadUrl(
                    relationConnect,
                    relation?.keepsake?.keepsake_connect_img
                )
                GlideImageLoader.loadUrl(
                    relationLevel,
                    relation?.intimacy_score_icon
                )
                intimacyText.text =
                    relation?.relationName
                        ?: ""
                relationConnect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // Level 1 opens the pair's space with both ids; any other level reaching
                        // here, such as 2, opens the keepsake bind route, and the result is
                        // navigated to only when the route returns a Fragment.
                        if (hintCard.relation?.intimacy_relation == 1) {
                            Router.build("/space/cp/main")
                                .addParameter("member_id", hintCard.relation?.self_user?.id)
                                .addParameter("target_id", hintCard.relation?.user?.id)
                                .go()
                        } else {
                            val it = Router.build("/keepsake/relation/bind")
                                .addParameter("member_id", hintCard.relation?.user?.id).go()
                            if (it is Fragment) {
                                NavigatorHolder.navigate(it)
                            }
                        }
                    }
                })
            } else {
                // Shows every info section first; setInfoContent then hides the empty ones, so it
                // must run after these lines.
                background.visibility = View.VISIBLE
                smallBackground.visibility = View.GONE
                line.visibility = View.VISIBLE
                ring1.visibility = View.VISIBLE
                ring2.visibility = View.VISIBLE
                commonPointText.visibility = View.VISIBLE
                interestTagsText.visibility = View.VISIBLE

                relationLevel.visibility = View.GONE
                bindRelationText.visibility = View.VISIBLE
                intimacyText.visibility = View.GONE
                bindRelationText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        val dialog =
                            ChoiceRelationDialog.newInstance(conversation?.user?.id ?: "")
                        NavigatorHolder.showDialog(dialog)
                    }
                })
                // Only the hint label card's target member feeds the info sections; a null card
                // sends setInfoContent down its empty paths.
                val hintCardMember = hintCard?.hintLabelCard?.target
                setInfoContent(hintCardMember)
            }


            // A room to join shows the play-together entry and starts the avatar wave again, as an
            // earlier bind without a room hid and stopped them.
            if (hintCard?.room != null) {
                playTogetherText.visibility = View.VISIBLE
                avatarWave.visibility = View.VISIBLE
                avatarWave.start()
            }
            // No room to join: hide the play-together entry and stop the avatar wave
            hintCard?.room ?: run {
                playTogetherText.visibility = View.GONE
                avatarWave.visibility = View.GONE
                avatarWave.stop()
            }

        }
    }
}

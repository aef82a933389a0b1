/*
 * Profile screen helpers: count abbreviation, mapping a source key to a tracking page name, and
 * binding a Member onto the gender/age badge and the member-info layout. bindMemberInfo fills
 * every section of that layout in turn and hands the badge to bindGenderAge.
 */
package com.torrato.profile

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import app.image.GlideImageLoader
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R as UikitR
import com.torrato.language_api.R
import com.torrato.profile.databinding.MeowFragmentProfileMemberInfoBinding
import com.torrato.profile.fragment.adapter.MeowProfileTagsAdapter
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Picture
import com.cydanix.gone
import com.cydanix.visible
import com.daltavia.core.router.route.parameter.SerializeType
import locale.LocaleUtils
import android.text.TextUtils

 /**
  * Negative counts show 0 and counts under 1000 show as they are; for example, 1050 gives 1K, 1234
  * gives 1.2K, 1_050_000 gives 1M and 2_500_000 gives 2.5M.
  */
 fun formatCount(count: Int): String {
  return when {
    count < 0 -> "0"
    count < 1000 -> count.toString()
    /*千*/
    count < 1100 -> {
      "1K"
    }
    count < 1_000_000 -> {
      "${String.format("%.1f", count.toFloat() / 1000)}K"
    }
    /*百万*/
    count < 1_100_000 -> {
      "1M"
    }
    else -> {
      "${String.format("%.1f", count.toFloat() / 1000_000)}M"
    }
  }
}
/**
 * A null or unlisted source falls back to home.
 */
fun mapSourceToPage(source: String?) = when (source) {
  "square" -> "Square"
  "selfhome" -> "SelfHome"
  "otherhome" -> "OtherHome"
  "wealthrank" -> "WealthList"
  "dessertPKresult" -> "GameInvite"
  "friend_recommend" -> "FriendRecom"

  else -> "home"
}

fun TextView.bindGenderAge(member: Member) {
  // Female is checked before male, and a member who is neither gets the neutral background and
  // icon.
  val (bgGender, drawableGender) = if (member.isFemale) {
    UikitR.drawable.profile_shape_female_bg to UikitR.drawable.profile_ic_female
  } else if (member.isMale) {
    UikitR.drawable.profile_shape_male_bg to UikitR.drawable.profile_ic_male
  } else {
    UikitR.drawable.profile_shape_neutral_bg to UikitR.drawable.profile_ic_neutral
  }

  // Only the start drawable is set; the other three sides are cleared.
  setCompoundDrawablesRelativeWithIntrinsicBounds(
    drawableGender, 0, 0, 0
  )
  setBackgroundResource(bgGender)
  text = member.age.toString()
}

fun MeowFragmentProfileMemberInfoBinding.bindMemberInfo(member: Member) {

  // The preview below opens avatar_url, not the avatar that is loaded here.
  GlideImageLoader.loadUrlWithOptions(ivAvatar, member.avatar)
  ivAvatar.setOnClickListener(object : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
      Router.build3("/member/picture/preview").addParameter("showTitle", false)
        .addParameter("supportDel", false)
        .addParameterWithType(
          "list", arrayListOf(Picture(path = member.avatar_url.orEmpty())),
          SerializeType.SERIALIZABLE
        ).go()
    }
  })

  // 官方标签
  if (member.member_id == "10005") {
    // Only the one listed member_id shows both official views; any other member hides them with
    // gone.
    profileIvOfficial.visible()
    profileIvOfficialDesc.visible()
  } else {
    profileIvOfficial.gone()
    profileIvOfficialDesc.gone()
  }

  // 昵称逻辑
  tvNickname.text = member.nickname

  // 性别年龄
  profileTvAge.bindGenderAge(member)

  // ID
  val id = member.member_id
  // A null member_id leaves the text as the prefix with no number.
  tvId.text = " · ID:${id ?: ""}"

  // 标签逻辑
  rvTags.run {
    // The flexbox layout lets tags wrap; a null tag list binds no tags, and a null tag name binds
    // an empty string.
    layoutManager = FlexboxLayoutManager(context)
    val tagsAdapter = MeowProfileTagsAdapter().apply {
      setTags(member.tags?.map { it.tag_name ?: "" } ?: emptyList())
    }

    adapter = tagsAdapter
  }

  // 宣言
  val pledge = member.love?.pledge
  // A null or empty pledge shows the localized self-introduction hint instead.
  tvDesc.text = if (TextUtils.isEmpty(pledge)) {
    LocaleUtils.getString(R.string.profile_edit_hint_self_introduction)
  } else {
    pledge
  }
}

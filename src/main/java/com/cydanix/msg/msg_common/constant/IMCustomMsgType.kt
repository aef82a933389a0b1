/*
 * Enumerates custom message kinds. Each kind carries an integer code in value and a Chinese label
 * in description, with codes running 257 to 265 and then 272 to 274.
 */
package com.cydanix.msg.msg_common.constant

enum class IMCustomMsgType( val value: Int, val description: String) {

	Push_Msg(257, "私聊消息"),
	SYS_ABNORMAL_DETECTION(258, "违规图片"),
	YOUNG_USER_MATCH(259, "回音"),
	CHAT_INPUT_STATE(260,"输入状态"),
	MomentLike(261,"动态点赞"),
	MomentComment(262,"动态评论"),
	MomentCommentReply(263, "评论回复"),
	MomentCommentLike(264, "评论点赞"),
	PullMsgControl(265, "消息同步"),
	/**
	 * 私聊转连麦
	 */
	DOUBLE_CHAT_TO_MIC(272, "私聊转连麦"),
	FAMILY_OUT_OF_ROOM_REALTIME_MSG(273,"家族消息"),
	ADD_FRIEND_SUCCEEDED(274,"添加好友成功")
}

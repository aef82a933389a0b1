package chat.callback

/**
 * 该接口只是用于做上一个标记
 * */
interface ConversationMarker

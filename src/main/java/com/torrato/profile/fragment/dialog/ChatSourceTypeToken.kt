/*
 * Supplies the reflected String type used when injecting "chat_source".
 */
package com.torrato.profile.fragment.dialog

import com.google.gson.reflect.TypeToken

class ChatSourceTypeToken : TypeToken<String>()

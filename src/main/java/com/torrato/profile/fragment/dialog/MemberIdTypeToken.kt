/*
 * Supplies the reflected String type used when injecting "member_id".
 */
package com.torrato.profile.fragment.dialog

import com.google.gson.reflect.TypeToken

class MemberIdTypeToken : TypeToken<String>()

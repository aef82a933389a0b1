/*
 * Supplies the reflected String type used when injecting "click_type".
 */
package com.torrato.profile.fragment.dialog

import com.google.gson.reflect.TypeToken

class ClickTypeTypeToken : TypeToken<String>()

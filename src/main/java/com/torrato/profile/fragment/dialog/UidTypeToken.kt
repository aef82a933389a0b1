package com.torrato.profile.fragment.dialog

import com.google.gson.reflect.TypeToken

/**
 * Supplies the reflected String type used when injecting "uid".
 */
class UidTypeToken : TypeToken<String>()

/*
 * A Gson type token capturing String, which the injection passes when reading target_id.
 */
package com.cydanix.msg.msg_api.conversation

import com.google.gson.reflect.TypeToken

class TargetIdType : TypeToken<String>()

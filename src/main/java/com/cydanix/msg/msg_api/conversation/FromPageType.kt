/*
 * A Gson type token capturing String, which the injection passes when reading from_page.
 */
package com.cydanix.msg.msg_api.conversation

import com.google.gson.reflect.TypeToken

class FromPageType : TypeToken<String>()

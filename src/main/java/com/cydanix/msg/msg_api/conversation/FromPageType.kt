package com.cydanix.msg.msg_api.conversation

import reflect.TypeToken

/**
 * This carries the String type for the "from_page" lookup.
 */
class FromPageType : TypeToken<String>()

/*
 * Declares an empty singleton object with no members to call.
 */
package com.cydanix.msg.msg_api.view

object MsgViewUtils {

}

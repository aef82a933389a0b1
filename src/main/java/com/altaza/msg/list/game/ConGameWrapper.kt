/*
 * Response body holding the game-news records; items stays null if the payload has none.
 */
package com.altaza.msg.list.game

import java.io.Serializable

class ConGameWrapper : Serializable {
    val items: List<ConGameBean>? = null
}

/*
 * Looks up gift-send comparators by name; comparatorFor returns null for unregistered names.
 */
package app.gift.sort

import com.cydanix.core.common.data.gift.GiftSend
import java.util.Comparator

object SortRegistry {
    val comparators: HashMap<String, Comparator<GiftSend>> = hashMapOf(
        "bigGift" to GiftSendComparator(),
    )

    fun comparatorFor(name: String): Comparator<GiftSend>? =
        comparators[name]
}

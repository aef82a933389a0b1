/*
 * Orders gift sends for a queue: compare checks the official-announcement flag first, then calls
 * priceOf to bring both prices to one unit and chooses a price or enqueue-time order. Null sends
 * get price 0 and timestamp 0.
 */
package app.gift.sort

import com.cydanix.core.common.data.gift.GiftSend
import java.util.Comparator

/**
 * 官方公告礼物优先；任一礼物价值不低于52时按价值降序，否则按入队时间升序
 */
class GiftSendComparator : Comparator<GiftSend> {
    override fun compare(o1: GiftSend?, o2: GiftSend?): Int {
        // Official announcement gifts always sort first; when both are official, they count as equal.
        if (o1 != null && o1.officialAnnouncementGift) {
            return if (o2 != null && o2.officialAnnouncementGift) 0 else -1
        } else if (o2 != null && o2.officialAnnouncementGift) {
            return 1
        } else {
            val v1: Float = priceOf(o1)
            val v2: Float = priceOf(o2)
            // Example: v1 = 60 and v2 = 10 give (10 - 60) * 100 = -5000, so o1 sorts before o2.
            return if (v1 >= 52 || v2 >= 52) {
                ((v2 - v1) * 100).toInt()
            } else {
                val l1 = o1?.addQueueTimeStamp ?: 0L
                val l2 = o2?.addQueueTimeStamp ?: 0L
                (l1 - l2).toInt()
            }
        }
    }

    fun priceOf(send: GiftSend?): Float {
        // A blind box that has been created is priced by blind_box_gift instead of the box gift
        // itself.
        val pricedGift = if (send?.gift?.extendParsed?.blind_box?.blind_box_created == true) send?.blind_box_gift else send?.gift
        val isHundredthUnit = pricedGift?.cost_type ?: 0 == 1
        val price = pricedGift?.price?.toFloat() ?: 0f
        // With cost_type 1 the price is divided by 100 (5200 becomes 52); any other cost_type
        // divides by 10 (520 becomes 52).
        return if (isHundredthUnit) price / 100.0f else price / 10.0f
    }
}

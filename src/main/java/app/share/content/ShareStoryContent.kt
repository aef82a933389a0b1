/*
 * Parcelable share content carrying a title, a description, an optional background asset and a
 * sticker asset, on top of the fields the OooO0o_2 superclass reads and writes. The parcel
 * constructor and writeToParcel must keep the same order: superclass fields, then title,
 * description, background and sticker.
 */
package app.share.content

import OooO0o0.OooOO0o.o00O00O.OooO0OO.OooO0o_2
import OooO0o0.OooOO0o.o00O00O.OooO0OO.OooOOO_2
import OooO0o0.OooOO0o.o00O00O.OooO0OO.OooOo
import android.os.Parcel
import android.os.Parcelable

class ShareStoryContent : OooO0o_2, Parcelable {
    val title: String?
    val description: String?
    val backgroundAsset: OooOOO_2?
    val stickerAsset: OooOo

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        description = parcel.readString()
        val builder: OooOOO_2.OooO00o = OooOOO_2.OooO00o().OooOO0(parcel)
        // The background is treated as absent when the builder read neither OooO0oO() nor
        // OooO0o0() from the parcel, so an empty slot restores as null.
        backgroundAsset = if (builder.OooO0oO() == null && builder.OooO0o0() == null) {
            null
        } else {
            builder.OooO0Oo()
        }
        stickerAsset = OooOo.OooO00o().OooO0oO(parcel).OooO0Oo()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(description)
        out.writeParcelable(backgroundAsset, 0)
        out.writeParcelable(stickerAsset, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStoryContent?> =
            object : Parcelable.Creator<ShareStoryContent?> {
                override fun createFromParcel(parcel: Parcel): ShareStoryContent? =
                    ShareStoryContent(parcel)

                override fun newArray(size: Int): Array<ShareStoryContent?> = arrayOfNulls(size)
            }
    }
}

/*
 * Holds route parameters for a pet message, which travel between components as a Parcelable.
 * convert turns them into a PetMsgReportBean. writeToParcel and the Parcel constructor must use
 * the same field order: petId, scene, msgId, content, time.
 */
package com.cydanix.msg.msg_common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.session.SessionManager

@Keep
class PetMsgRouteParams() : Parcelable {

    var petId = 0
    var scene: String? = null
    var msgId: String? = null
    var content: String? = null
    var time: String? = null //message_time

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and reordering either side
     * mixes up the values.
     */
    constructor(parcel: Parcel) : this() {
        petId = parcel.readInt()
        scene = parcel.readString()
        msgId = parcel.readString()
        content = parcel.readString()
        time = parcel.readString()
    }


    fun convert(): PetMsgReportBean {
        val sender_id = SessionManager.getInstance().getCurrentMember().member_id ?: ""
        // For example, "conversation" gives 2, while null or any other scene gives 1.
        val scene = if (scene == "conversation") 2 else 1  //  场景 2 会话页面，其他 1
        val petId = petId.toString()
        val msgId = msgId ?: ""
        // A null time becomes the text "null", whereas a null msgId becomes an empty string.
        val time = time.toString()
        // Gives an empty list when content is null and a one-element list otherwise.
        val contents = listOfNotNull(content)
        return PetMsgReportBean(sender_id, petId, scene, msgId, time, contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(petId)
        parcel.writeString(scene)
        parcel.writeString(msgId)
        parcel.writeString(content)
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<PetMsgRouteParams> {
        override fun createFromParcel(parcel: Parcel): PetMsgRouteParams {
            return PetMsgRouteParams(parcel)
        }

        override fun newArray(size: Int): Array<PetMsgRouteParams?> {
            return arrayOfNulls(size)
        }
    }
}

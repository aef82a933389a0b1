/*
 * Parcelable holder for the email login inputs: email, captcha, action and auth id.
 */
package com.torrato.login.email.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import auth.AuthAction

/**
 * Stops code shrinking from removing or renaming the class.
 */
@Keep
class EmailLoginBean() : Parcelable {
    var email: String? = null
    var captcha: String? = null
    /**
     * Defaults to the login action, so a bean with no action set takes the non-bind authentication
     * path.
     */
    var action: String? = AuthAction.Login.value
    var authId: String? = null

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(captcha)
        parcel.writeString(action)
        parcel.writeString(authId)
    }

    constructor(parcel: Parcel) : this() {
        email = parcel.readString()
        captcha = parcel.readString()
        action = parcel.readString()
        authId = parcel.readString()
    }

    /**
     * Android looks up the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EmailLoginBean> {
        override fun createFromParcel(parcel: Parcel): EmailLoginBean {
            return EmailLoginBean(parcel)
        }

        override fun newArray(size: Int): Array<EmailLoginBean?> {
            return arrayOfNulls(size)
        }
    }


}

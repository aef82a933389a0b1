/*
 * Loads the ncipher library on first use and forwards two static methods directly to their native
 * counterparts, returning getSigType's integer unchanged.
 */
package com.torrato.rs.nsi

import androidx.annotation.Keep

@Keep
object Nsi1 {

    init {
        // 加载nsi组件
        System.loadLibrary("ncipher")
    }

    private external fun nGetSigType(): Int

    private external fun nVerifySig()

    @JvmStatic
    fun getSigType(): Int {
        return nGetSigType()
    }

    @JvmStatic
    fun verifySig() {
        nVerifySig()
    }
}

/*
 * Maps raw authentication scene strings to the three enum scenes, including two extra aliases. Any
 * input that is not recognized resolves to FV_BIO_ONLY.
 */
package com.torrato.core.common.constant

/**
 * 认证场景
 */
enum class AuthScene(val value: String) {

    FD_BIO_ONLY(value = "fdbioonly"),

    FV_BIO_ONLY(value = "fvbioonly"),

    /**
     * This value is mixed case, and matching is exact, so "rpbioonly" resolves to the default.
     */
    RP_BIO_ONLY(value = "RPBioOnly"),;

    companion object {
        /**
         * A static alias of fromValue, so Java callers can write AuthScene.of(value).
         */
        @JvmStatic
        fun of(value: String?) = fromValue(value)

        /**
         * Null or unknown input keeps the FV_BIO_ONLY default: for example,
         * fromValue("rq_real_auth") gives RP_BIO_ONLY, and fromValue(null) gives FV_BIO_ONLY.
         */
        fun fromValue(value: String?): AuthScene {
            var scene = FV_BIO_ONLY
            when (value) {
                "fdbioonly" -> scene = AuthScene.FD_BIO_ONLY
                "fvbioonly" -> scene = AuthScene.FV_BIO_ONLY
                "RPBioOnly" -> scene = AuthScene.RP_BIO_ONLY
                "rq_real_auth" -> scene = AuthScene.RP_BIO_ONLY
                "rq_video_auth" -> scene = AuthScene.FV_BIO_ONLY
            }
            return scene
        }
    }
}

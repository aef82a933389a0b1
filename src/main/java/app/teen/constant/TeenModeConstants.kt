/*
 * Timing values, storage key names and HH:mm bounds for teen mode; the manager ticks every
 * LIMIT_TIME seconds and tests night periods against these bounds.
 */
package app.teen.constant

class TeenModeConstants : kotlin.Any() {
    companion object {

        const val LIMIT_TIME: Long = 5
        const val LIMIT_TIME_ALL: Long = 10 * 60 * 4
        const val KEY_APP_USE_TIME = "app_use_time"
        const val KEY_TEEN_CURFEW_LIMIT_SHOW = "teen_curfew_limit_show"

        const val START_TIME = "00:00"
        const val END_TIME = "6:00"

        const val RESTRICTED_START_TIME = "22:00"
        const val RESTRICTED_END_TIME = "24:00"

    }


}

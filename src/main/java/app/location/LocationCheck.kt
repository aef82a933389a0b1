/*
 * A singleton, made through a private constructor and the companion's instance.
 */
package app.location

import app.storage.StorageManager2

/**
 * Whether the location permission may be asked for now. PermissionPresenter stores the time of each
 * location request under "perf_permission_location_last_request_time"; a new request is allowed when
 * none was made yet or the last one is at least [REQUEST_INTERVAL_MILLIS] old (the first commit holds no
 * interval; two days is chosen here).
 */
class LocationCheck private constructor() {

    fun canRequest(): Boolean {
        val last = StorageManager2.defaultCache.getLong(KEY_LAST_REQUEST, 0L)
        // 0 is getLong's default and means the permission was never asked for. The interval is
        // 172,800,000 ms; a stored time ahead of the clock makes the difference negative and
        // denies the request.
        return last == 0L || System.currentTimeMillis() - last >= REQUEST_INTERVAL_MILLIS
    }

    companion object {
        const val KEY_LAST_REQUEST = "perf_permission_location_last_request_time"
        const val REQUEST_INTERVAL_MILLIS = 2 * 24 * 60 * 60 * 1000L

        val instance = LocationCheck()
    }
}

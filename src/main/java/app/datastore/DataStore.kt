/*
 * Mutable holder for the current and previous page titles, H5 URLs and H5 titles, plus the last
 * event name.
 */
package app.datastore

data class DataStore (
    var currentTitle: String? = null,
    var lastTitle: String? = null,
    var lastEvent: String? = null,
    var currentH5Url: String? = null,
    var lastH5Url : String? = null,
    var currentH5Title: String? = null,
    var lastH5Title: String? = null
    )

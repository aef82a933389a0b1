/*
 * Stand-in for firebase-analytics-ktx (not served at a version that fits): the two Kotlin extensions that
 * com/obrovan/core/analysis/service/firebase/FirebaseServiceImpl calls, over the served FirebaseAnalytics
 * (firebase-analytics): the default app's instance, and an event logged with the parameters its block adds.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/** The FirebaseAnalytics instance of the default FirebaseApp's context. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)

/** Logs the event [name] with the parameters that [block] puts in. */
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

/** The event's parameters, as a Bundle. */
class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Only String values here; the library's ParametersBuilder also takes Long, Double and Bundle
     * values.
     */
    fun param(key: String, value: String) = bundle.putString(key, value)
}

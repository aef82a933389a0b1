/*
 * Runs submitted lambdas on a shared, fixed pool of five worker threads.
 */
package app.tools

import java.util.concurrent.Executors

object ThreadPool {

    private val executor = Executors.newFixedThreadPool(5)

    fun execute(init: () -> Unit) {
        executor.execute {
            init.invoke()
        }
    }
}

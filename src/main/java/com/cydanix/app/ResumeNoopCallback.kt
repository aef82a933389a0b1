/*
 * Empty action that SvgaFileDownloader.resume hands back, so invoking it has no effect on the
 * download.
 */
package com.cydanix.app

internal object ResumeNoopCallback : () -> Unit {
    override fun invoke() {
    }
}

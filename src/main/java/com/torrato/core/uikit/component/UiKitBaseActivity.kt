/*
 * Base activity giving subclasses an overridable title and two tracking switches, both on by
 * default.
 */
package com.torrato.core.uikit.component

import androidx.appcompat.app.AppCompatActivity

abstract class UiKitBaseActivity : AppCompatActivity() {
    //页面标题
    open var title: String? = null

    //是否跟踪页面展现
    open var trackExpose: Boolean = true
    //是否跟踪页面展现时长
    open var trackExposeDuration: Boolean = true
}

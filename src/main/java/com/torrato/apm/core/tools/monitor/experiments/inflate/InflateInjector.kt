/*
 * Times each View creation in a page by installing a custom LayoutInflater.Factory2 on a Context's
 * inflater. Construction creates one PageInflateData for the page name. inject or inject2 then
 * installs a MonitorFactory2, which times every onCreateView with SystemClock.elapsedRealtime and
 * appends a ViewInflateData to that page record. Reflection errors in either path are caught and
 * printed rather than thrown.
 */
package com.torrato.apm.core.tools.monitor.experiments.inflate

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import app.apm.ApmLog

/**
 * 通过替换LayoutInflater的Factory2统计页面布局加载耗时
 */
class InflateInjector constructor(pageName: String) {

    private val TAG = "InflateInjector"

    /**
     * 页面布局加载数据
     */
    var pageInflateData: PageInflateData? = null
        private set

    /**
     * The setter is private and only this init assigns it, so pageInflateData stays non-null.
     */
    init {
        PageInflateData().apply {
            this.pageName = pageName
            this@InflateInjector.pageInflateData = this
        }
    }

    companion object {
        fun get(pageName: String): InflateInjector {
            return InflateInjector(pageName)
        }
    }

    /**
     * 替换LayoutInflater的Factory2，用于统计View创建耗时
     */
    fun inject(mContext: Context) {
        LayoutInflater.from(mContext).also {
            try {
                // 给mFactorySet赋值为false，这个变量用于显式是否已经设置过factory了
                var mFactorySetField = LayoutInflater::class.java.getDeclaredField("mFactorySet")
                mFactorySetField.isAccessible = true
                // LayoutInflater.setFactory2 throws IllegalStateException once a factory is set;
                // clearing mFactorySet lets MonitorFactory2 be installed even after AppCompat set
                // one.
                mFactorySetField.set(it, false)
                LayoutInflaterCompat.setFactory2(it, MonitorFactory2(mContext, it))
            } catch (e: Exception) {
                e.printStackTrace()
                ApmLog.logger.d(TAG, "布局替换失败->${e.message}")
            }
        }
    }

    /**
     * 通过反射直接设置mFactory与mFactory2
     */
    fun inject2(mContext: Context) {
        LayoutInflater.from(mContext).also {
            try {
                //获取 mFactorySet
                val mFactorySet = LayoutInflater::class.java.getDeclaredField("mFactorySet")
                mFactorySet.isAccessible = true
                mFactorySet.setBoolean(it, false)

                //获取 mFactory
                val mFactory = LayoutInflater::class.java.getDeclaredField("mFactory")
                //获取 mFactory2
                val mFactory2 = LayoutInflater::class.java.getDeclaredField("mFactory2")

                //解除私有属性的反射限制
                mFactory.isAccessible = true
                mFactory2.isAccessible = true

                //将我们的实现设置进去
                val factory2 = MonitorFactory2(mContext, it)
                // Writing the fields directly replaces any installed factory instead of going
                // through the setter; Factory2 extends Factory, so one instance fills both.
                mFactory2[it] = factory2
                mFactory[it] = factory2

            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    inner class MonitorFactory2 constructor(
        private var mContext: Context,
        var layoutInflater: LayoutInflater
    ) : LayoutInflater.Factory2 {
        /**
         * One start timestamp per factory, overwritten by each onCreateView, so timings assume
         * creations on this factory do not overlap.
         */
        private var startAt: Long = 0
        private var TAG = "MonitorFactory2"

        /**
         * 记录开始
         */
        private fun recordStart() {
            startAt = SystemClock.elapsedRealtime()
        }

        /**
         * 记录结束
         */
        private fun recordEnd(parent: View?, name: String, attrs: AttributeSet) {
            val endAt = SystemClock.elapsedRealtime()
            val viewInflateData = ViewInflateData().apply {
                viewName = name
                costTime = endAt - startAt
            }
            // Each XML attribute is copied by name; a repeated name keeps the last value.
            for (i in 0 until attrs.attributeCount) {
                viewInflateData.attributes[attrs.getAttributeName(i)] = attrs.getAttributeValue(i)
            }
            ApmLog.logger.d(TAG, "布局加载->$viewInflateData")
            pageInflateData?.addViewInflateData(viewInflateData)
        }

        override fun onCreateView(
            parent: View?, name: String, context: Context, attrs: AttributeSet
        ): View? {
            recordStart()

            // 优先交给AppCompat创建View
            var iv: View? = null;
            // This checks the Context given to inject, not the context argument, so only an
            // AppCompatActivity gets the AppCompat delegate tried first.
            if (mContext is AppCompatActivity) {
                iv = (mContext as AppCompatActivity).delegate.createView(parent, name, context, attrs)
            }
            if (iv == null) {
                // A dotless name such as TextView goes to the inflater's onCreateView, which
                // supplies a framework prefix; a qualified name is created as-is with a null
                // prefix.
                iv = if (-1 == name.indexOf('.')) {
                    layoutInflater.onCreateView(context, parent, name, attrs)
                } else {
                    layoutInflater.createView(context, name, null, attrs)
                }
            }
            // Recorded even when no View was created; startAt 1195 and endAt 1200 give 5 ms added
            // to the page total.
            recordEnd(parent, name, attrs)
            return iv
        }

        /**
         * onCreateView重写
         */
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            return onCreateView(null, name, context, attrs)
        }
    }
}

/*
 * Loads images through Glide into image views, view backgrounds, text-view compound drawables and
 * bitmap callbacks. The URL entry points may first append a width-based resize query, then hand a
 * RequestBuilder to loadInto or loadBitmap. Those attach a failure-logging listener and call
 * systemBuilderOptions, which sets the scale, blur, circle or corner transformations, the cache
 * strategy and the placeholder before into() starts the request. Background loads run on the
 * application context and share the backgroundTargets map, so only the target most recently
 * registered for a view may set that view's background.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide.with
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.media.imageloader.CacheType
import com.torrato.base.media.imageloader.ImageScaleType

import app.blur.RsBlurTransformation
import app.imageloader.ImageLoaderLogs
import text.utils.StringUtils

import java.io.File
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Being an object, its backgroundTargets map is shared by every caller in the process.
 */
object GlideImageLoader {

    private val TAG = GlideImageLoader::class.java.simpleName

    // Latest background request per view, keyed weakly so views can still be collected.
    private val backgroundTargets = WeakHashMap<View, Target<Drawable>>()

    @JvmStatic
    fun load(view: ImageView?,
             url: String?) {
        // Uses every default: no placeholder, no transformation, scale read from the view,
        // automatic caching and width resizing on.
        loadUrlWithOptions(view, url)
    }

    @JvmStatic
    fun loadUrlWithOptions(view: ImageView?,
                          url: String?,
                          @DrawableRes placeholder: Int = -1,
                          circle: Boolean = false,
                          cornerRadius: Number = 0f,
                          blurRadius: Number = 0f,
                          scaleType: ImageScaleType = ImageScaleType.AUTO,
                          cacheType: CacheType = CacheType.AUTO,
                          resize: Boolean? = true) {
        // A null view returns silently, since there is nowhere to show a placeholder.
        if (view == null) return
        val context = view.context
        if (context == null
            || CommonUtil.isContextAlive(context).not()
            || url.isNullOrBlank()) {
            // A dead context or blank URL shows the placeholder when one was given, with -1
            // meaning none; only when there is no placeholder is the failure logged.
            if (placeholder != -1) {
                view.setImageResource(placeholder)
            }
            else {
                ImageLoaderLogs.imageLoaderLogger.e(TAG, "load :: context or ImageView is null")
            }
            return
        }

        // Resizing needs a laid-out view, since width is 0 before layout, and an http or https
        // URL; a null resize counts as false. Example: width 300 turns ".../a.jpg" into
        // ".../a.jpg?x-oss-process=image/resize,w_300".
        val imgUrl: String = if (resize == true && view.width > 0 && URLUtil.isNetworkUrl(url)) {
            // An existing query string means the parameter is joined with & instead, so
            // ".../a.jpg?v=1" becomes ".../a.jpg?v=1&x-oss-process=image/resize,w_300".
            if (url.contains("?")) {
                url + "&x-oss-process=image/resize,w_${view.width}"
            }
            else {
                url + "?x-oss-process=image/resize,w_${view.width}"
            }
        }
        else {
            url
        }

        // Glide.with(view.context) ties the request to the lifecycle Glide finds for the view's
        // context, unlike setBackground, which uses the application context.
        val requestBuilder = with(view.context).load(imgUrl)
        loadInto(view, requestBuilder, placeholder, circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType)
    }

    fun loadResource(view: ImageView?,
                     @DrawableRes resId: Int?,
                     @DrawableRes placeholder: Int = -1,
                     circle: Boolean = false,
                     cornerRadius: Number = 0f,
                     blurRadius: Number = 0f,
                     scaleType: ImageScaleType = ImageScaleType.AUTO,
                     cacheType: CacheType = CacheType.AUTO) {
        val context = view?.context
        // Unlike loadUrlWithOptions, this path does not show the placeholder on bad input; it only
        // logs and returns.
        if (view == null || context == null || CommonUtil.isContextAlive(context).not() || resId == null) {
            ImageLoaderLogs.imageLoaderLogger.e(TAG, "load :: context or ImageView is null")
            return
        }
        ImageLoaderLogs.imageLoaderLogger.i(TAG, "load :: resId = $resId")
        // There is no resize step, since a resource id has no URL to append a query to.
        loadInto(view, with(context).load(resId),
                 placeholder, circle, cornerRadius, blurRadius, scaleType, cacheType)
    }

    @JvmStatic
    fun loadFile(view: ImageView?,
                 file: File,
                 @DrawableRes placeholder: Int = -1,
                 circle: Boolean = false,
                 cornerRadius: Number = 0f,
                 blurRadius: Number = 0f,
                 scaleType: ImageScaleType = ImageScaleType.AUTO,
                 cacheType: CacheType = CacheType.AUTO) {
        val context = view?.context
        // The file is non-null by its type, so only the view and context are checked; a missing
        // file fails inside Glide and is logged by loadInto's listener.
        if (view == null || context == null || CommonUtil.isContextAlive(context).not()) {
            ImageLoaderLogs.imageLoaderLogger.e(TAG, "load :: context or ImageView is null")
            return
        }
        ImageLoaderLogs.imageLoaderLogger.i(TAG, "load :: file = $file")
        loadInto(view, with(context).load(file),
                 placeholder, circle, cornerRadius, blurRadius, scaleType, cacheType)
    }

    /**
     * Width and height default to Int.MIN_VALUE, and override is applied only when both are
     * positive, so by default Glide sizes the image from the view.
     */
    @SuppressLint("CheckResult")
    fun <T> loadInto(view: ImageView,
                     request: RequestBuilder<T>,
                     @DrawableRes placeholder: Int = -1,
                     circle: Boolean = false,
                     cornerRadius: Number = 0f,
                     blurRadius: Number = 0f,
                     scaleType: ImageScaleType = ImageScaleType.AUTO,
                     cacheType: CacheType = CacheType.AUTO,
                     width: Int = Int.MIN_VALUE,
                     height: Int = Int.MIN_VALUE) {
        // AUTO is resolved from the view's own scale type, and types such as FIT_XY or CENTER map
        // to FIT_CENTER, so an AUTO request never reaches the else branch of systemBuilderOptions.
        val realScaleType = if (scaleType == ImageScaleType.AUTO) {
            when (view.scaleType) {
                ImageView.ScaleType.FIT_CENTER -> ImageScaleType.FIT_CENTER
                ImageView.ScaleType.CENTER_CROP -> ImageScaleType.CENTER_CROP
                ImageView.ScaleType.CENTER_INSIDE -> ImageScaleType.CENTER_INSIDE
                else -> ImageScaleType.FIT_CENTER
            }
        } else {
            scaleType
        }
        // Created here so a failed load can log the caller's stack
        val exception = RuntimeException()

        if (width > 0 && height > 0) {
            request.override(width, height)
        }

        // Returning false from both callbacks lets Glide go on with its default handling, so the
        // listener only observes and the view still receives the result or the failure.
        request.listener(object : RequestListener<T> {
            override fun onResourceReady(resource: T,
                                         model: Any?,
                                         target: Target<T>?,
                                         dataSource: DataSource?,
                                         isFirstResource: Boolean): Boolean { return false }

            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<T>?,
                                      isFirstResource: Boolean): Boolean {
                // Prints the stack captured when loadInto ran, which names the caller rather than
                // the thread that reported the failure.
                ImageLoaderLogs.imageLoaderLogger.e(TAG, "load :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(exception)}")
                return false
            }
        })

        // centerCrop is passed as true, so an explicit scale type outside the three handled cases
        // gets CenterCrop.
        systemBuilderOptions(view.context, realScaleType, request, true, circle, cornerRadius.toInt(), blurRadius.toFloat(), placeholder, cacheType)

        // into(view) also clears any earlier Glide request on the same ImageView, so a reused view
        // does not later show an older image.
        request.into(view)
    }

    @JvmStatic
    fun setBackground(view: View?,
                      url: String?) {
        // Empty URLs are ignored without logging, and no context-alive check is made, since the
        // load runs on the application context.
        if (view == null || url.isNullOrEmpty()) return
        // The weak reference lets the view be collected while the load is pending, because an
        // application-context request is not bound to the view's screen.
        val viewRef = WeakReference(view)
        val applicationContext = view.context.applicationContext
        // The same width-based resize as loadUrlWithOptions, but always on, with no resize flag.
        val imgUrl: String = if (view.width > 0 && URLUtil.isNetworkUrl(url)) {
            if (url.contains("?")) {
                url + "&x-oss-process=image/resize,w_${view.width}"
            }
            else {
                url + "?x-oss-process=image/resize,w_${view.width}"
            }
        }
        else {
            url
        }

        // asDrawable keeps the result as a Drawable, which is the type View.background takes.
        with(applicationContext)
            .asDrawable()
            .load(imgUrl)
            .into(backgroundTarget(view, viewRef))
    }

    /**
     * The target that sets [view]'s background, replacing an unfinished earlier one. It is
     * registered before into(), since a memory-cache hit is delivered inside into().
     */
    private fun backgroundTarget(view: View, viewRef: WeakReference<View>): Target<Drawable> {
        // An earlier target that is still loading is cleared, which cancels its request; a
        // completed one is simply replaced in the map.
        backgroundTargets[view]?.let { old ->
            if (old.request?.isComplete == false) with(view.context.applicationContext).clear(old)
        }
        return object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable,
                                         transition: Transition<in Drawable>?) {
                // The identity check drops a result from any target that is no longer the view's
                // registered one, and a collected view drops it too.
                viewRef.get()?.takeIf { backgroundTargets[it] === this }?.background = resource
            }
        }.also { backgroundTargets[view] = it }
    }

    /** setBackground(view, resId) under the name most callers use. */
    @JvmStatic
    fun setBackgroundRes(view: View?, @DrawableRes resId: Int) = setBackground(view, resId)

    @JvmStatic
    fun setBackground(view: View?,
                      @DrawableRes resId: Int) {
        // A resource id of 0 is treated as no image and ignored.
        if (view == null || resId == 0) return
        val viewRef = WeakReference(view)
        val applicationContext = view.context.applicationContext

        // This shares backgroundTarget with the URL overload, so a URL load and a resource load on
        // the same view replace each other.
        with(applicationContext)
            .asDrawable()
            .load(resId)
            .into(backgroundTarget(view, viewRef))
    }

    @JvmStatic
    fun loadAsDrawable(view: TextView?,
                       @DrawableRes resId: Int,
                       size: Int,
                       position: Int) {
        val context = view?.context
        // A size of 0 or a resource id of 0 is rejected before any request is made.
        if (view == null || context == null || CommonUtil.isContextAlive(context).not() || resId == 0 || size == 0) {
            ImageLoaderLogs.imageLoaderLogger.e(TAG, "loadDrawable :: context or ImageView is null")
            return
        }
        val viewRef = WeakReference(view)
        // override(size) asks for a square, size-by-size image, and the drawable is then set with
        // its intrinsic bounds.
        with(context).load(resId).override(size)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable,
                                                 transition: Transition<in Drawable>?) {
                        viewRef.get()?.run {
                            // Only the relative Gravity constants are accepted: LEFT, RIGHT or
                            // combined flags fall through to the error log and the drawable is
                            // dropped. Each branch passes null for the other three start, top, end
                            // and bottom slots, which clears any compound drawables already on the
                            // view.
                            when(position) {
                                Gravity.TOP ->
                                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, resource, null, null)
                                Gravity.BOTTOM ->
                                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, resource)
                                Gravity.START ->
                                    setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
                                Gravity.END ->
                                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resource, null)
                                else -> {
                                    ImageLoaderLogs.imageLoaderLogger.e(TAG, "loadDrawable :: pos is invalid")
                                }
                            }
                        }
                    }
                })
    }

    @JvmStatic
    fun customLoad2(context: Context?,
                    url: String?,
                    width: Int = Int.MIN_VALUE,
                    height: Int = Int.MIN_VALUE,
                    circle: Boolean = false,
                    cornerRadius: Number = 0f,
                    blurRadius: Number = 0f,
                    cacheType: CacheType = CacheType.AUTO,
                    resize: Boolean = true,
                    callback: BitmapCallback) {
        // Bad input still calls the callback, with null, so the callback runs on failure as well
        // as on success.
        if (context == null
            || CommonUtil.isContextAlive(context).not()
            || StringUtils.isEmpty(url)) {
            callback.onBitmapLoaded(null)
            ImageLoaderLogs.imageLoaderLogger.e(TAG, "customLoad(Context, String, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null")
            return
        }

        ImageLoaderLogs.imageLoaderLogger.v(TAG, "customLoad :: url = $url, width =$width")

        // Resizing uses the requested width rather than a view's width, and needs width > 0 plus a
        // network URL; resize false skips it.
        val imgUrl: String? = if (resize && width > 0 && URLUtil.isNetworkUrl(url)) {
            if (url?.contains("?") == true) {
                url + "&x-oss-process=image/resize,w_${width}"
            }
            else {
                url + "?x-oss-process=image/resize,w_${width}"
            }
        }
        else {
            url
        }

        // asBitmap makes Glide decode to a Bitmap, matching the RequestBuilder<Bitmap> that
        // loadBitmap takes.
        val requestBuilder = with(context).asBitmap().load(imgUrl)
        loadBitmap(context, requestBuilder, width, height, circle, cornerRadius,
                     blurRadius, cacheType, callback)
    }

    @SuppressLint("CheckResult")
    fun loadBitmap(context: Context,
                   requestBuilder: RequestBuilder<Bitmap>,
                   width: Int,
                   height: Int,
                   circle: Boolean,
                   cornerRadius: Number,
                   blurRadius: Number,
                   cacheType: CacheType,
                   callback: BitmapCallback) {
        // Non-positive sizes become Int.MIN_VALUE, the value Glide uses for Target.SIZE_ORIGINAL.
        // For example, width 200 with height 0 passes 200 and Int.MIN_VALUE to BitmapImageTarget.
        val realWidth = if (width > 0) width else Int.MIN_VALUE
        val realHeight = if (height > 0) height else Int.MIN_VALUE

        val target = BitmapImageTarget(realWidth, realHeight, callback)

        requestBuilder.listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap,
                                         model: Any?,
                                         target: Target<Bitmap>?,
                                         dataSource: DataSource?,
                                         isFirstResource: Boolean): Boolean { return false }

            override fun onLoadFailed(e: GlideException?,
                                      model: Any?,
                                      target: Target<Bitmap>?,
                                      isFirstResource: Boolean): Boolean {
                // This exception is created inside the callback, so its stack shows the thread
                // that reported the failure.
                ImageLoaderLogs.imageLoaderLogger.e(TAG, "customLoad :: error with ${e?.message}, model = $model, call_stack = ${Log.getStackTraceString(RuntimeException())}")
                return false
            }
        })

        // The scale is fixed to FIT_CENTER, so the centerCrop flag computed here does not affect
        // which scale transformation is added.
        systemBuilderOptions(context, ImageScaleType.FIT_CENTER, requestBuilder, width > 0 && height > 0, circle, cornerRadius.toInt(), blurRadius.toFloat(), -1, cacheType)

        // The listener and the options must already be on the builder, since into() starts the
        // request.
        requestBuilder.into(target)
    }

    /**
     * The RequestBuilder setters must change the builder in place, because their return values are
     * discarded; the same builder is returned.
     */
    @SuppressLint("CheckResult")
    fun <T: Any?> systemBuilderOptions(context: Context,
                                       scaleType: ImageScaleType,
                                       requestBuilder: RequestBuilder<T>,
                                       centerCrop: Boolean,
                                       circle: Boolean,
                                       cornerRadius: Int,
                                       blurRadius: Float,
                                       @DrawableRes placeholder: Int,
                                       cacheType: CacheType): RequestBuilder<T>  {
        // Transformations run in list order: scale first, then blur, then circle or corners. For
        // example, CENTER_CROP with blur 8 and circle gives [CenterCrop, RsBlurTransformation,
        // CircleCrop], so the blurred crop is cut to a circle last.
        val optionList = mutableListOf<Transformation<Bitmap>>()

        when (scaleType) {
            ImageScaleType.FIT_CENTER -> {
                optionList.add(FitCenter())
            }
            ImageScaleType.CENTER_CROP -> {
                optionList.add(CenterCrop())
            }
            ImageScaleType.CENTER_INSIDE -> {
                optionList.add(CenterInside())
            }
            else -> {
                // This branch is reached only for scale types other than the three above, and
                // centerCrop then decides between CenterCrop and no scale transformation.
                if (centerCrop) optionList.add(CenterCrop())
            }
        }

        // A zero or negative blur radius adds nothing.
        if (blurRadius > 0.0f) {
            optionList.add(
                RsBlurTransformation(
                    context,
                    blurRadius
                )
            )
        }

        // circle takes precedence over cornerRadius, so setting both gives a plain circle.
        if (circle) {
            optionList.add(CircleCrop())
        } else if (cornerRadius > 0) {
            optionList.add(RoundedCorners(cornerRadius))
        }

        // MEM keeps the memory cache but stores nothing on disk, DISK does the reverse, and NONE
        // uses neither. AUTO and ALL leave the memory-cache setting as the builder had it, and any
        // other CacheType value changes nothing.
        when(cacheType) {
            CacheType.AUTO -> requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            CacheType.ALL -> requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
            CacheType.MEM -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                requestBuilder.skipMemoryCache(false)
            }
            CacheType.DISK -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                requestBuilder.skipMemoryCache(true)
            }
            CacheType.NONE -> {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                requestBuilder.skipMemoryCache(true)
            }
            else -> {}
        }

        // With no transformations the call is skipped, so the builder keeps whatever
        // transformations it already had.
        if (optionList.isNotEmpty())
            requestBuilder.transform(*optionList.toTypedArray())

        // Here too -1 means no placeholder, while a resource id of 0 is still passed on to Glide.
        if (placeholder != -1) requestBuilder.placeholder(placeholder)

        return requestBuilder
    }

}

/*
 * An abstract ViewModel that takes an image from a camera bitmap or from a list of picked paths
 * and uploads it in one multipart request. Compression and upload run on the AsyncExecutor.
 * uploadCapture first writes the bitmap to a cache file, and both entry points then meet in
 * internalUploadGallery. That method compresses each file, converts webp/heic results to JPEG and
 * sends a blocking request. Observers see placeholder pictures through pictures and failures
 * through uploadResult, while a successful URL list goes to the subclass through onUploadSuccess.
 */
package com.misarix.common.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log3.LogPrinter
import app.net.Resource2
import app.util3.AppContext
import app.util3.ToastUtils
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.IOUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.FileNameUtil
import com.cydanix.core.common.data.member.Picture
import com.cydanix.feature.common.bean.bean.UploadBean
import compress.CompressTask
import compress.Compressor
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import locale.LocaleUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import text.utils.StringUtils

/**
 * Code used for every locally detected failure; server-reported failures carry the server's own
 * code instead.
 */
private const val ERROR_CODE = -1

/**
 * 相机/相册/全局上传ViewModel基类
 */
abstract class UploadViewModel : ViewModel() {

    //是否有大图
    var hasLargeImage = false

    /**
     * Posted from the worker thread and holding placeholder Pictures built from local paths, not
     * server URLs.
     */
    val mutablePictures: MutableLiveData<List<Picture>> = MutableLiveData()
    val pictures: LiveData<List<Picture>> = mutablePictures

    /**
     * Set to Idle synchronously when an upload starts, then only ever receives errors by
     * postValue; success is not posted here but left to onUploadSuccess.
     */
    val mutableUploadResult: MutableLiveData<Resource2<Any>> = MutableLiveData()
    val uploadResult: LiveData<Resource2<Any>> = mutableUploadResult

    abstract fun getTag(): String
    abstract fun getLogger(): LogPrinter
    /**
     * Value copied into each placeholder Picture's viewType.
     */
    open fun getUserId(): Int = 0
    open fun getMaxPictureCount(): Int = 1

    /**
     * Called on the executor thread with a non-empty list of server URLs, so implementations must
     * use postValue rather than assigning LiveData values directly.
     */
    abstract fun onUploadSuccess(urls: List<String>)


    /**
     * Must be called on the main thread because it assigns uploadResult.value directly before
     * handing work to the executor.
     */
    fun uploadCapture(bitmap: Bitmap) {
        mutableUploadResult.value = Resource2.Idle
        AsyncExecutor.submitSafely {
            try {
                // The leading slash in the child name still resolves under cacheDir, giving
                // cacheDir/takephoto.
                val parentFile = File(AppContext.getAppContext().cacheDir, "/takephoto")
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    getLogger().i(getTag(), "uploadCapturePhoto: parent file create failed")
                    mutableUploadResult.postValue(
                        Resource2.error(
                            ERROR_CODE,
                            LocaleUtils.getString(R.string.profile_upload_picture_failed)
                        )
                    )
                    return@submitSafely
                }

                // Named by millisecond timestamp; an existing file of the same name is reused and
                // overwritten by writeBytes.
                val file = File(parentFile, System.currentTimeMillis().toString() + ".jpg")
                if (!file.exists() && !file.createNewFile()) {
                    getLogger().i(getTag(), "uploadCapturePhoto: file create failed")
                    mutableUploadResult.postValue(
                        Resource2.error(
                            ERROR_CODE,
                            LocaleUtils.getString(R.string.profile_upload_picture_failed)
                        )
                    )
                    return@submitSafely
                }
                // Written as JPEG at quality 100, so any save failure ends the upload before
                // compression.
                val saveResult = saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)
                if (!saveResult) {
                    getLogger().i(getTag(), "uploadCapturePhoto: file save failed")
                    mutableUploadResult.postValue(
                        Resource2.error(
                            ERROR_CODE,
                            LocaleUtils.getString(R.string.profile_upload_picture_failed)
                        )
                    )
                    return@submitSafely
                }
                // Runs on the executor thread, which satisfies the WorkerThread requirement of
                // internalUploadGallery.
                internalUploadGallery(listOf(file.absolutePath))
            } catch (e: Exception) {
                mutableUploadResult.postValue(
                    Resource2.error(
                        ERROR_CODE,
                        LocaleUtils.getString(R.string.profile_upload_picture_failed)
                    )
                )
            }
        }
    }

    /**
     * pathList is list of uri
     * @param pathList list of uri
     */
    fun pickMultipleMedia(pathList: List<String>?) {
        // A null or empty list returns before uploadResult is reset, so observers keep whatever
        // state they had.
        getLogger().d(getTag(), "pickMultipleMedia: ${pathList?.size}")
        if (pathList.isNullOrEmpty()) {
            return
        }
        mutableUploadResult.value = Resource2.Idle
        AsyncExecutor.submitSafely {
            try {
                internalUploadGallery(pathList)
            } catch (e: Exception) {
                getLogger().logThrowable(getTag(), e, "uploadGalleryFromUri")
                mutableUploadResult.postValue(
                    Resource2.error(
                        ERROR_CODE,
                        LocaleUtils.getString(R.string.profile_upload_picture_failed)
                    )
                )
            }
        }

    }

    /**
     * Encodes the whole image into memory first; returns false for a null bitmap or file, and a
     * null format falls back to JPEG.
     */
    fun saveBitmap(bitmap: Bitmap?, file: File?, outputFormat: Bitmap.CompressFormat?): Boolean {
        if (bitmap == null || file == null) {
            return false
        }
        val stream = ByteArrayOutputStream()
        bitmap.compress(outputFormat ?: Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()
        return writeBytes(byteArray, file)
    }

    /**
     * Returns true only when write and flush both finish; closeQuietly in finally also runs on the
     * IOException path.
     */
    fun writeBytes(byteArray: ByteArray, file: File): Boolean {
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            os.write(byteArray)
            os.flush()
        } catch (ignored: IOException) {
            return false
        } finally {
            IOUtil.closeQuietly(os)
        }
        return true
    }

    /**
     * Returns "" for null or empty input, null if anything throws, otherwise the path produced by
     * Compressor. Toasts are posted to the main thread because this runs on the worker thread.
     */
    fun compressImage(name: String?): String? {
        getLogger().d(getTag(), "compressImage input = $name")
        if (name == null || name.isEmpty()) {
            return ""
        }
        var newName: String? = null
        try {
            AsyncExecutor.postOnMain {
                ToastUtils.showToastRes(R.string.compressing)
            }
            val options = BitmapFactory.Options()
            // The decoded bitmap serves only as a check that the file is a readable image before
            // the size test.
            val bitmap = BitmapFactory.decodeFile(name, options)
            val originSize = getFileSize(name)
            getLogger().d(getTag(), "compressImage decodeImage ,name : $name,size :  $originSize")
            // For example, a readable 1,500,000-byte file sets hasLargeImage; the flag is never
            // cleared in this class.
            if (bitmap != null && originSize > 1000000) {
                if (!hasLargeImage) {
                    hasLargeImage = true
                }
            }

            val applicationContext = AppContext.getAppContext()
            val cacheDir = File(applicationContext.cacheDir, "compress")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val request = CompressTask.createImageTask(applicationContext, name)
            request.outputDir = cacheDir.absolutePath
            // The callback is empty; the returned path is what the caller uses.
            newName = Compressor.compress(request) {
            }
            val newSize = getFileSize(newName)
            getLogger().d(getTag(), "compress success ,name $newName, orgin size : $originSize, new size : $newSize")
        } catch (e: Exception) {
            getLogger().logThrowable(getTag(), e, "compressImage : $name")
            AsyncExecutor.postOnMain {
                ToastUtils.showShortToastText(LocaleUtils.getString(R.string.moment_publish_get_video_info_error))
            }
        }
        return newName
    }

    /**
     * Returns 0 for a null path or a missing file, otherwise the length narrowed to Int.
     */
    fun getFileSize(path: String?): Int {
        if (path == null) return 0
        val file = File(path)
        return if (file.exists()) {
            file.length().toInt()
        } else 0
    }

    @WorkerThread
    open fun internalUploadGallery(pathList: List<String>) {
        getLogger().i(getTag(), "internalUploadGallery: pathList = $pathList")

        // Placeholders are built for every non-null path, including ones later dropped by the
        // null-literal or compression checks.
        val placeHolderPictures =
            pathList.filterNotNull().map { Picture(path = it, viewType = getUserId()) }
        mutablePictures.postValue(placeHolderPictures)

        val multipartList = arrayListOf<MultipartBody.Part>()
        // The part index comes from the original list, so skipped entries leave gaps: paths [a,
        // null, c] give field names images[image0] and images[image2].
        pathList.forEachIndexed { index, url ->
            if (url == null || StringUtils.isNullLiteral(url)) {
                return@forEachIndexed
            }
            val compressImage = compressImage(url)
            // Null (compression threw) and "" are both skipped without failing the batch.
            if (compressImage.isNullOrEmpty()) {
                return@forEachIndexed
            }
            //上传的是否需要转换为jpg
            val convertedFile = when {
                // The suffix check is case-insensitive and has no dot, so "photo.HEIC" is
                // converted too.
                compressImage.lowercase().endsWith("webp") -> {
                    convertToJpg(compressImage)
                }

                compressImage.lowercase().endsWith("heic") -> {
                    convertToJpg(compressImage)
                }

                else -> {
                    File(compressImage)
                }
            }
            // A file that conversion did not produce is left out silently.
            if (convertedFile.exists()) {
                val mediaType = "multipart/form-data".toMediaType()
                // Every part gets the multipart/form-data media type, whatever the image format.
                val requestFile = RequestBody.create(mediaType, convertedFile)
                val fileName = convertedFile.name
                // The part's file name is the FileNameUtil result, not the raw on-disk name.
                val replaceFileNameWithChinese = FileNameUtil.replaceFileNameWithChinese(fileName)

                getLogger().d(
                    getTag(),
                    "upLoadMoment :: compressImage fileName = ${replaceFileNameWithChinese}"
                )
                val filePart = MultipartBody.Part.createFormData(
                    "images[image${index}]",
                    replaceFileNameWithChinese,
                    requestFile
                )
                multipartList.add(filePart)
            }

        }

        getLogger().i(
            getTag(),
            "internalUploadGallery: multipartList = $multipartList, size : ${multipartList.size}"
        )

        // When no usable file is left, a local error is posted and no network call is made.
        if (multipartList.isEmpty()) {
            mutableUploadResult.postValue(
                Resource2.error(
                    ERROR_CODE,
                    LocaleUtils.getString(R.string.profile_upload_picture_failed)
                )
            )
            return
        }

        val imageUploadApi = ApiService.getInstance(
            ApiService.ClientType.UPLOAD,
            ImageUploadApi::class.java
        )
        val call = imageUploadApi.uploadImages(
            multipartList
        )

        val response = call.execute()
        if (response.isSuccessful) {
            val responseBaseBean = response.body()
            // Treated as a server error only when the body is non-null, the code is nonzero and
            // the error text is non-empty. A nonzero code with empty error text falls through to
            // data parsing.
            if (responseBaseBean != null && responseBaseBean.code != 0 && !responseBaseBean.error.isNullOrEmpty()) {
                getLogger().d(
                    getTag(),
                    "internalUploadGallery: code = ${responseBaseBean.code}, error = ${responseBaseBean.error}"
                )
                mutableUploadResult.postValue(
                    Resource2.error(
                        responseBaseBean.code,
                        responseBaseBean.error ?: ""
                    )
                )
                return
            }
            val dataList: List<UploadBean>? = responseBaseBean?.data
            if (!dataList.isNullOrEmpty()) {
                // Drops null beans, null URLs and null-literal strings; three beans with one null
                // url yield two URLs.
                val pictures = dataList.mapNotNull { bean ->
                    val serverUrl = bean?.url ?: return@mapNotNull null
                    if (StringUtils.isNullLiteral(serverUrl)) {
                        return@mapNotNull null
                    }
                    serverUrl
                }
                if (pictures.isNotEmpty()) {
                    onUploadSuccess(pictures)
                    return
                } else {
                    getLogger().d(
                        getTag(),
                        "internalUploadGallery: pictures is null or empty"
                    )
                }
            } else {
                getLogger().d(
                    getTag(),
                    "internalUploadGallery: dataList is null or empty"
                )
            }
        } else {
            getLogger().d(
                getTag(),
                "internalUploadGallery: response is not successful"
            )
        }
        // Every path that neither returned a server error nor reached onUploadSuccess ends here
        // with the generic local error.
        mutableUploadResult.postValue(
            Resource2.error(
                ERROR_CODE,
                LocaleUtils.getString(R.string.profile_upload_picture_failed)
            )
        )
    }

    /**
     * Writes a JPEG next to the source. An IOException is only logged and the file is still
     * returned, leaving the caller's exists() check to decide.
     */
    fun convertToJpg(filePath: String): File {
        getLogger().d(getTag(), "jpgConverter : $filePath")
        val webpBitmap = BitmapFactory.decodeFile(filePath)
        // Replaces the last four characters with "jpg": "a.webp" becomes "a.jpg" and "b.heic"
        // becomes "b.jpg".
        val jpgFileName = filePath.substring(0, filePath.length - 4) + "jpg"
        val file = File(jpgFileName)
        try {
            val out = BufferedOutputStream(FileOutputStream(file))
            webpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            getLogger().logThrowable(getTag(), e, "jpgConverter : $filePath")
        }
        return file
    }
}

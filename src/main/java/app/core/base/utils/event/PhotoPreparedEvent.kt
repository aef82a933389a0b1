package app.core.base.utils.event

/** A photo picked (and cropped) in the photo sheet, or the sheet dismissed ([dismiss], no path). */
data class PhotoPreparedEvent(val dismiss: Boolean, val path: String?)

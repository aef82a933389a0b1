package app.marker

/**
 * 用于声明某个类的标记
 */
internal interface Marker

/*
 * Empty open base class that the file utility classes extend.
 */
package app.file

@Suppress("TooManyFunctions")
open class FileUtilsBase

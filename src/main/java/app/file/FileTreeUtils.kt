/*
 * Adds File extensions that walk a tree with Kotlin's walk. Bottom-up order visits the children
 * before their directory.
 */
package app.file

import java.io.File
import kotlin.io.FileWalkDirection
import kotlin.io.walk as kotlinWalk

@Suppress("TooManyFunctions")
open class FileTreeUtils: FileUtils2() {
    fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)
    fun File.walk(direction: FileWalkDirection): FileTreeWalk =
        kotlinWalk(direction)
}

/*
 * Writes one Java-serialized object to a path and reads it back, turning exceptions into null or
 * false instead of throwing. readFile deletes a file whose stored class data no longer matches, so
 * later reads stop failing on it. Both methods close their streams in finally and ignore errors
 * from closing.
 */
package com.torrato.core.uikit.emoji.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object SerializableFileStore {

    fun readFile(path: String?): Serializable? {
        var ois: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(path)
            ois = ObjectInputStream(fis!!)
            // A stored null fails this non-null cast and ends in the catch below, so it still
            // returns null.
            return ois.readObject() as Serializable
        } catch (e: FileNotFoundException) {
            // A missing file is an expected case and returns null without logging.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            // The stored class no longer matches the current one, so the stale file is removed.
            if (e is InvalidClassException) {
                val f = File(path)
                if (f.exists()) {
                    f.delete()
                }
            }
            return null
        } finally {
            try {
                ois?.close()
            } catch (e: Exception) {
            }

            try {
                if (fis != null) {
                    fis.close()
                }
            } catch (e: Exception) {
            }

        }
    }

    fun writeFile(serializable: Serializable?, path: String?): Boolean {
        var bool = false
        var oos: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            oos = ObjectOutputStream(fos!!)
            oos.writeObject(serializable)
            // Closing here flushes the buffered data, so a failed flush is caught before success
            // is reported; errors from the repeated close in finally are ignored.
            oos.close()
            bool = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (oos != null) {
                    oos.close()
                }
            } catch (e: Exception) {
            }

            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: Exception) {
            }

        }
        return bool
    }
}

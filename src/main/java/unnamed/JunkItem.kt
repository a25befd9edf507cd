/*
 * Groups junk files under one name and keeps a running total of their sizes.
 */
package unnamed

import com.calvelix.speed.booster.v122.junk.FileScanner
import java.io.File

/**
 * One row of the junk list: every file found under one recommended name, with their total size.
 */
class JunkItem(var size: Long, var isSelected: Boolean, val name: String) {
    val files: MutableList<File> = ArrayList()

    fun addSize(file: File) {
        files.add(file)
        // Adds the file's total from FileScanner to size, which starts at the constructor value;
        // adding the same file twice counts it twice.
        size += FileScanner.totalSize(file)
    }
}

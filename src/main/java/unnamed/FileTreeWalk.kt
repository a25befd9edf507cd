/*
 * Lazily walks a file tree as a sequence, and each iterator() call starts a fresh walk of the
 * disk. The iterator keeps a stack of per-directory states. The top state gives out its next
 * entry, an entry that is a subdirectory pushes a new state, and a state with no entries left is
 * popped. Top-down states yield a directory before its contents and bottom-up states yield it
 * after them. The public constructor leaves the enter, leave and failure callbacks null and the
 * depth unbounded.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * A sequence of the files in a directory tree, visited top-down or bottom-up.
 *
 * If the walk starts from a file rather than a directory, that file is the only element.
 * If it starts from a directory, the directory itself is also an element.
 *
 * @param start root directory which will be traversed
 * @param direction walk direction: top-down or bottom-up
 */
public class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    /**
     * Returns an iterator walking through files.
     */

    override fun iterator(): Iterator<File> {
        return WalkIterator()
    }

    /**
     * One frame of the walk: it yields entries of its root one at a time and returns null when
     * none are left, which makes the iterator pop it.
     */
    private abstract class WalkState(val root: File) {

        abstract fun nextFile(): File?
    }

    /**
     * State for a walk that starts at a plain file: it yields that file once, then null.
     */
    private class FileState(rootFile: File) : WalkState(rootFile) {

        private var visited: Boolean = false

        override fun nextFile(): File? {
            if (visited) {
                return null
            }
            else {
                visited = true
                return root
            }
        }
    }

    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    private inner class WalkIterator : AbstractIterator<File>() {

        private val stateStack = ArrayDeque<WalkState>()

        /**
         * If the start path is neither a directory nor a file, for example because it does not
         * exist, the walk ends with no elements.
         */
        init {
            when {
                start.isDirectory() -> {
                    stateStack.push(directoryState(start))
                }
                start.isFile() -> stateStack.push(FileState(start))
                else -> done()
            }
        }

        override fun computeNext() {
            val nextFile =
                stateStack.nextFile()
            if (nextFile != null) {
                setNext(nextFile)
            }
            else {
                done()
            }
        }

        // topmost element may be not a directory if walking starts from a file

        private fun ArrayDeque<WalkState>.nextFile(): File? {
            while (true) {
                val topFileState = peek() ?: break
                val file = topFileState.nextFile()
                when {
                    file == null -> pop()
                    // Returning a state's own root keeps that directory from being pushed again
                    // without end, and non-directories are leaves. Once the stack holds maxDepth
                    // states, directories are returned without being entered. With maxDepth 2 and
                    // nested directories a/b/c, a and b are entered and c is returned unopened.
                    file == topFileState.root || !file.isDirectory() || stateStack.size >= maxDepth -> return file
                    else -> push(directoryState(file))
                }
            }
            return null
        }

        private fun directoryState(root: File): DirectoryState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownState(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpState(root)
            }
        }
    }



    private inner class TopDownState(rootDir: File) : DirectoryState(rootDir) {
        private var rootVisited = false


        private var files: Array<File>? = null


        private var index = 0



        override fun nextFile(): File? {
            return when {
                !rootVisited -> {
                    // If onEnter returns false, null comes back before the root is yielded, so the
                    // iterator pops this state and skips the directory and everything in it.
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }
                    rootVisited = true
                    return root
                }
                files != null && index < files!!.size -> {
                    files!![index++]
                }
                files == null -> {
                    // Listing waits until the second call, after the directory itself has been
                    // yielded.
                    files = root.listFiles()
                    if (files == null) {
                        onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                    }
                    // A directory that cannot be read or is empty closes at once through onLeave
                    // and yields nothing more.
                    if (files.isNullOrEmpty()) {
                        onLeave?.invoke(root)
                        return null
                    }
                    else {
                        return files!![index++]
                    }
                }
                else -> {
                    onLeave?.invoke(root)
                    return null
                }
            }
        }
    }




    private inner class BottomUpState(rootDir: File) : DirectoryState(rootDir) {
        private var rootVisited = false


        private var files: Array<File>? = null


        private var index = 0


        /**
         * Set when listing fails, so that later calls do not run onEnter and listFiles again while
         * files is still null.
         */
        private var failed = false


        override fun nextFile(): File? {
            if (!failed && files == null) {
                // Bottom-up calls onEnter and lists the directory on the first call, before any
                // entry is yielded.
                if (onEnter?.invoke(root) == false) {
                    return null
                }
                files = root.listFiles()
                if (files == null) {
                    onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                    failed = true
                }
            }
            if (files != null && index < files!!.size) {
                return files!![index++]
            }
            else if (!rootVisited) {
                rootVisited = true
                return root
            }
            else {
                onLeave?.invoke(root)
                return null
            }
        }
    }
}

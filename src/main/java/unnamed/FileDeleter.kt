package unnamed

import java.io.FileNotFoundException
import java.io.IOException

object FileDeleter {

  /**
   * Creates [path] as an empty file only when it does not exist.
   */
  fun createFile(
    fileSystem: okio.FileSystem,
    path: okio.Path
  ) {
    if (!fileSystem.exists(path)) fileSystem.sink(path).close()
  }

  /**
   * Deletes everything inside [path], going on after a failure and rethrowing the first one at the end.
   */
  fun deleteRecursively(fileSystem: okio.FileSystem, path: okio.Path) {
    var exception: IOException? = null
    try {
      fileSystem.list(path)
    } catch (fileNotFoundException: FileNotFoundException) {
      // A missing directory counts as nothing to delete.
      return
    }.forEach { child ->
      try {
        // When the check is true, the child's contents are deleted before the child itself.
        if (fileSystem.metadata(child).isDirectory) {
          deleteRecursively(fileSystem, child)
        }
        fileSystem.delete(child)
      } catch (e: IOException) {
        // Only the first failure is kept. Later ones are dropped.
        if (exception == null) exception = e
      }
    }
    exception?.run { throw this }
  }
}

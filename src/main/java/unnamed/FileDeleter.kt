package unnamed

import java.io.FileNotFoundException
import java.io.IOException

object FileDeleter {

  /**
   * Creates o(path) only when j(path) is false.
   */
  fun createDirectories(
    fileSystem: okio.f,
    path: okio.p
  ) {
    if (!fileSystem.j(path)) Directories.create(fileSystem.o(path))
  }

  /**
   * Deletes everything inside [path], going on after a failure and rethrowing the first one at the end.
   */
  fun deleteRecursively(fileSystem: okio.f, path: okio.p) {
    var exception: IOException? = null
    try {
      fileSystem.k(path)
    } catch (fileNotFoundException: FileNotFoundException) {
      // A missing directory counts as nothing to delete.
      return
    }.forEach { child ->
      try {
        // When the check is true, the child's contents are deleted before the child itself.
        if (fileSystem.l(child).f()) {
          deleteRecursively(fileSystem, child)
        }
        fileSystem.h(child)
      } catch (e: IOException) {
        // Only the first failure is kept. Later ones are dropped.
        if (exception == null) exception = e
      }
    }
    exception?.run { throw this }
  }
}

package unnamed

/** Creates an [Iterator] over the items of an array. */
object ArrayIterators {
  @JvmStatic
  fun <T> iteratorOf(array: Array<T>): Iterator<T> = array.iterator()
}

/*
 * Holds headers and four timeouts that stay mutable after construction; connect, write and read
 * default to 10 * 1000 = 10000, and call defaults to 0.
 */
package unnamed

data class TimeoutConfig(
	val header: Map<String, String> = mutableMapOf<String, String>(),
	var connectTimeOut: Long = 10 * 1000L,
	var callTimeOut: Long = 0,
	var writeTimeOut: Long = 10 * 1000L,
	var readTimeOut: Long = 10 * 1000L,
) {
	override fun toString(): String =
		"Builder(header=$header, connectTimeOut=$connectTimeOut, callTimeOut=$callTimeOut, writeTimeOut=$writeTimeOut, readTimeOut=$readTimeOut)"
}

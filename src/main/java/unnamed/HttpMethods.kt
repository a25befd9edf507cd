/*
 * Classifies HTTP method strings by exact, case-sensitive match: whether a body may be sent,
 * POST-like methods, and PROPFIND.
 */
package unnamed

object HttpMethods {

    @JvmStatic
    fun hasRequestBody(method: String) = method != "GET" && method != "HEAD"

    @JvmStatic
    fun isPostLike(method: String) = method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"

    fun isNotPropfind(method: String) = method != "PROPFIND"

    fun isPropfind(method: String) = method == "PROPFIND"
}

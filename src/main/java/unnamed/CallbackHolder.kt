package unnamed

internal class CallbackHolder(
    callback: dn<v50>?
) : bp {

    val callback: dn<v50>? = callback
}

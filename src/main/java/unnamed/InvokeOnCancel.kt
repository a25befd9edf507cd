package unnamed

class InvokeOnCancel(
        private val handler: (Throwable?) -> Unit
) : CancelHandler() {
    /**
     * The cause, which may be null, is passed to the handler unchanged.
     */
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun toString(): String = "InvokeOnCancel[${DebugStrings.classSimpleName(handler)}@${DebugStrings.hexAddress(this)}]"
}

package unnamed

internal class CancelHandler(
    @JvmField val listener: ChildCancelListener
) : JobNode(), ChildHandle {

    override val parent: Job
        get() = job

    // Always attempt to propagate the cancellation
    override fun tryHandle(cause: Throwable): Boolean = job.tryCancel(cause)

    /**
     * The listener gets the owning job; the cancellation cause is not passed on.
     */
    override fun onCancel(cause: Throwable) =
        listener.notifyChildCancelled(job)
}

/*
 * When run, passes its owner and null to TaskOwner.setState.
 */
package unnamed;

public final class ClearTask implements Runnable {
    public final TaskOwner owner;

    @Override
    public final void run() {
        TaskOwner.setState(owner, null);
    }

    public ClearTask(TaskOwner owner) {
        this.owner = owner;
    }
}

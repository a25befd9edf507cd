/*
 * Immutable wrapper around one HeldSource that is fixed at construction.
 */
package unnamed;

public final class SourceHolder {
    public final HeldSource source;

    public SourceHolder(HeldSource source) {
        this.source = source;
    }
}

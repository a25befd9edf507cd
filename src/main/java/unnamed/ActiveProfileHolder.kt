/*
 * Volatile makes the id written by the connect button visible to readers on any thread.
 */
package unnamed

/**
 * The profile the VPN runs; 0 means none chosen. Kept in memory only.
 */
object ActiveProfileHolder {
    @Volatile
    var activeProfileId: Long = 0L
}

/*
 * Sync adapter that never syncs data: each run reports a database error and sets the provider2
 * authority on its own fixed account back to unknown syncability (-1), and a cancelled sync does
 * the same reset.
 */
package unnamed

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

class AccountSyncAdapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {
    val account = Account("RocketCleaner", "com.calvelix.speed.booster.account")

    /**
     * Ignores every argument and acts on the field account, not the passed one.
     */
    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        syncResult?.databaseError = true
        ContentResolver.setIsSyncable(this.account, "com.calvelix.speed.booster.account.provider2", -1)
    }

    override fun onSyncCanceled() {
        super.onSyncCanceled()
        ContentResolver.setIsSyncable(account, "com.calvelix.speed.booster.account.provider2", -1)
    }
}

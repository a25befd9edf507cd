package unnamed

class FeatureState {

    var label: String = ""

    val sidebarStore: SidebarStore = SidebarStore()
    val dataStore: DataStore = DataStore()
    val printStore: MediaFilesHolder = MediaFilesHolder()

    val fileStore: OtherDataBuilder = OtherDataBuilder()
    val logStore: SimCardRecord = SimCardRecord()
    val networkStore: StorageSizes = StorageSizes()
    val cacheStore: LocationAddressBuilder = LocationAddressBuilder()
    val syncStore: SyncStore = SyncStore()

    val settingsStore: SettingsStore = SettingsStore()
    var config: NetworkSnapshot = NetworkSnapshot()

    override fun toString(): String {
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + label +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + sidebarStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + dataStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + printStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + fileStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + logStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + networkStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + cacheStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + syncStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + settingsStore +
                StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + config + ")"
    }
}

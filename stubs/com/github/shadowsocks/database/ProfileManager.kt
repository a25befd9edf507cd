// Stand-in for shadowsocks-android's core module (not published to any registry): no tunnel, no service, no network.
// The profiles are kept in memory for the life of the process; ids count up from 1.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    /** createProfile, as the app's code calls it: stores the profile under a new id. */
    @Synchronized
    fun a(profile: Profile): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun getProfile(id: Long): Profile? = profiles[id]

    /** delProfile, as the app's code calls it: throws when there is no such profile. */
    @Synchronized
    fun c(id: Long) {
        check(profiles.remove(id) != null) { "no profile $id" }
    }

    /** getAllProfiles, as the app's code calls it. */
    @Synchronized
    fun e(): List<Profile>? = profiles.values.toList()
}

/*
 * Hands backup creation for a given file to RealmService.saveBackUpDatabase, which is injected
 * through the constructor.
 */
package pl.sytarix.commonmobilereader.managers

import java.io.File

import javax.inject.Inject

import pl.sytarix.commonmobilereader.Realm.RealmService

class BackupManager @Inject constructor(private val realmService: RealmService) {

    fun createBackup(file: File) {
        realmService.saveBackUpDatabase(file)
    }
}

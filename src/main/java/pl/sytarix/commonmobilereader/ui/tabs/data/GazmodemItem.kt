/*
 * Pairs a Gazmodem record with a group name string; equality compares both fields.
 */
package pl.sytarix.commonmobilereader.ui.tabs.data

import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem

data class GazmodemItem(
    val groupName: String,
    val gazmodem: Gazmodem
)

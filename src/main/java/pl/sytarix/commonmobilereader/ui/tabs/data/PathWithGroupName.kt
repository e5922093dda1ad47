/*
 * Pairs a path string with a group name; equality compares both values.
 */
package pl.sytarix.commonmobilereader.ui.tabs.data

data class PathWithGroupName(
    val path: String,
    val groupName: String
)

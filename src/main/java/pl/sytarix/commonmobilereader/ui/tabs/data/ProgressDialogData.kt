/*
 * Holds mutable settings for a progress dialog with two bars.
 */
package pl.sytarix.commonmobilereader.ui.tabs.data

/**
 * Every field has a default, so an empty constructor gives null texts and values, isInfinity true
 * and isCancelable false.
 */
data class ProgressDialogData(
    var title: String? = null,
    var message: String? = null,
    var isInfinity: Boolean = true,
    var isCancelable: Boolean = false,
    var maxPercentValueFirstBar: Int? = null,
    var maxPercentValueSecondBar: Int? = null,
    var currentPercentValueFirstBar: Int? = null,
    var currentPercentValueSecondBar: Int? = null
)

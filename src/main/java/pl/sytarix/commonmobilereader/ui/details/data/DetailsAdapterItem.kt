/*
 * Sealed root for the items DetailsAdapter lists; no subclasses are declared.
 */
package pl.sytarix.commonmobilereader.ui.details.data

sealed class DetailsAdapterItem {

}

/*
 * Names two tab view modes, GROUP and LIST; ordinals follow declaration order.
 */
package pl.sytarix.commonmobilereader.ui.tabs.data

enum class TabsViewEnum {
    GROUP,
    LIST
}

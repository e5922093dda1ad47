/*
 * Inflates a layout resource against this ViewGroup as parent, and attaches the view only if
 * attachToRoot is true.
 */
package pl.sytarix.commonmobilereader.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

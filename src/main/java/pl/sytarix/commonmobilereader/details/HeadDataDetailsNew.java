/*
 * Empty class with no fields or methods, so it carries no data.
 */
package pl.sytarix.commonmobilereader.details;

public class HeadDataDetailsNew {
}

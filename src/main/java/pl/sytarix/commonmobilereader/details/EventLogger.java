package pl.sytarix.commonmobilereader.details;

/**
 * An event read from the converter's event log, kept in the older store as JSON.
 */
public class EventLogger extends EventDataDetails {
}

/*
 * Static logging helpers. printStackTraceAcra prints an exception's stack trace while STACK_ENABLE
 * is true. The one- and two-argument debugLogger overloads default to the tag "DEFAULT" and the
 * INFO level, then delegate to the three-argument form. That form maps an android.util.Log
 * priority to the matching Log call, and it catches and prints any exception thrown while logging
 * so that it does not reach the caller.
 */
package pl.sytarix.commonmobilereader.library;

import android.util.Log;

public class Debug {

    /**
     * Because these flags are compile-time constants, setting STACK_ENABLE or DEBUG_LOG to false
     * turns the matching method into a no-op.
     */
    static private final boolean STACK_ENABLE = true;
    static private final boolean STACK_WITH_ACRA = false;
    static private final boolean DEBUG_LOG = true;

    static public void printStackTraceAcra(Exception e) {
        if (STACK_ENABLE) {
            e.printStackTrace();
        }
    }

    public static void debugLogger(String s) {
        debugLogger(s, "DEFAULT", Log.INFO);
    }

    public static void debugLogger(String s, String tag) {
        debugLogger(s, tag, Log.INFO);
    }

    public static void debugLogger(String s, String tag, int logType) {
        if (DEBUG_LOG && true) {
            // Example: Log.DEBUG (3) goes to Log.d, while a value that matches no Log priority,
            // such as 42, reaches default and nothing is written.
            switch (logType) {
                case Log.VERBOSE:
                    try {
                        Log.v(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                case Log.DEBUG:
                    try {
                        Log.d(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                case Log.INFO:
                    try {
                        Log.i(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                case Log.WARN:
                    try {
                        Log.w(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                case Log.ERROR:
                    try {
                        Log.e(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                case Log.ASSERT:
                    try {
                        // The ASSERT priority is routed to Log.wtf, not to Log.println.
                        Log.wtf(tag, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;

                default:
                break;
            }
        }
    }

}

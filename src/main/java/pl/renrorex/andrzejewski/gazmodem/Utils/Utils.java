package pl.renrorex.andrzejewski.gazmodem.Utils;

/**
 * Python-style string slices: indexes past either end are clamped, so they never throw.
 */
public class Utils {

    /** s[n:] */
    public static String slice_start(String s, int n) {
        return slice_range(s, n, s.length());
    }

    /** s[:n] */
    public static String slice_end(String s, int n) {
        return slice_range(s, 0, n);
    }

    /** s[a:b] */
    public static String slice_range(String s, int a, int b) {
        int start = Math.max(0, Math.min(a, s.length()));
        int end = Math.max(start, Math.min(b, s.length()));
        return s.substring(start, end);
    }
}

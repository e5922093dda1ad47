/*
 * Static helpers that convert between ints, hex text, binary text, byte arrays and time fields.
 * Multi-byte values are handled as hex strings whose two-digit pieces are reordered through the
 * Utils slice helpers. Times are written as one two-digit hex field for each calendar component.
 * hexToString remaps some byte values through a fixed table before it decodes the result as
 * CP1250.
 */
package pl.renrorex.andrzejewski.gazmodem.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;

public class ConvertFunctions {

    public static String intToWord(int index) {
        return (Utils.slice_start(String.format("%04X", index), 2) + Utils.slice_end(String.format("%04X", index), 2));
    }

    public static int wordToInt(String word) {
        return Integer.parseInt(Utils.slice_range(word, 2, 4) + (Utils.slice_end(word, 2)), 16);
    }

    public static String hexToString(String hex) {
        try {
            ArrayList<String> result = new ArrayList<>();
            // Splits the input into two-character pairs; an odd trailing character is dropped, so
            // "4A5" yields only "4A".
            for (int i = 0; i <= hex.length() - 2; i += 2) {
                result.add(hex.substring(i, i + 2));
            }

            // Each pair is looked up only once, so a replacement is never replaced again: 8D
            // becomes 8F and stays 8F, even though 8F is also listed. Matching is case-sensitive,
            // so lowercase pairs pass through unchanged.
            for (int i = 0; i < result.size(); i++) {
                switch (result.get(i)) {
                    case "E4":
                        result.set(i, "F1");
                        break;
                    case "BE":
                        result.set(i, "BF");
                        break;
                    case "BD":
                        result.set(i, "AF");
                        break;
                    case "86":
                        result.set(i, "E6");
                        break;
                    case "A4":
                        result.set(i, "A5");
                        break;
                    case "E3":
                        result.set(i, "D1");
                        break;
                    case "9D":
                        result.set(i, "A3");
                        break;
                    case "E0":
                        result.set(i, "D3");
                        break;
                    case "97":
                        result.set(i, "8C");
                        break;
                    case "8D":
                        result.set(i, "8F");
                        break;
                    case "A8":
                        result.set(i, "CA");
                        break;
                    case "98":
                        result.set(i, "9C");
                        break;
                    case "8F":
                        result.set(i, "C6");
                        break;
                    case "A2":
                        result.set(i, "F3");
                        break;
                    case "88":
                        result.set(i, "B3");
                        break;
                    case "A9":
                        result.set(i, "EA");
                        break;
                    case "AB":
                        result.set(i, "9F");
                        break;
                    case "A5":
                        result.set(i, "B9");
                        break;
                }
            }


            String s = "";
            for (String result2 : result) {
                s += result2;
            }

            // If CP1250 is unavailable, the trace is printed and an empty string is returned.
            return new String(hexStringToByteArray(s), "CP1250");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String stringToHex(String string) {
        StringBuilder sb = new StringBuilder();
        // Uses the platform default charset; %02X adds 256 to a negative byte, so -1 is written as
        // FF.
        for (byte b : string.getBytes()) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static int hexToByte(String hex) {
        // The byte cast sign-extends: FF gives -1, and 100 gives 0.
        return (byte) Integer.parseInt(hex, 16);
    }

    public static Long hexToLong(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static int hexDwordToInt(String hex) {
        // Joins the pieces at offsets 6-8, 4-6 and 2-4 with the slice_end piece and parses the
        // result in base 16. Any result above 7FFFFFFF makes Integer.parseInt throw
        // NumberFormatException, which hexDwordToLong avoids.
        return Integer.parseInt(Utils.slice_range(hex, 6, 8) + Utils.slice_range(hex, 4, 6) +
                (Utils.slice_range(hex, 2, 4) + (Utils.slice_end(hex, 2))), 16);
    }

    public static long hexDwordToLong(String hex) {
        return Long.parseLong(Utils.slice_range(hex, 6, 8) + Utils.slice_range(hex, 4, 6) +
                (Utils.slice_range(hex, 2, 4) + (Utils.slice_end(hex, 2))), 16);
    }

    public static String intToDwordHex(int integer) {
        // A negative int is formatted as its two's-complement digits, so -1 gives FFFFFFFF before
        // the pieces are reordered.
        return Utils.slice_range(intToHexEightPositions(integer), 6, 8) + Utils.slice_range(intToHexEightPositions(integer), 4, 6) +
                (Utils.slice_range(intToHexEightPositions(integer), 2, 4) + (Utils.slice_end(intToHexEightPositions(integer), 2)));
    }

    public static String hexToBin(String hex) {
        // BigInteger drops leading zeros, so they are restored at four bits per hex digit: 0A
        // parses to 10, prints as 1010, and is padded to 00001010.
        int len = hex.length() * 4;
        String bin = new BigInteger(hex, 16).toString(2);
        if (bin.length() < len) {
            int diff = len - bin.length();
            String pad = "";
            for (int i = 0; i < diff; i++) pad = pad.concat("0");
            bin = pad.concat(bin);
        }
        return bin;
    }

    public static String getTimeMHdmy(Calendar datetime) {

        // Each field is written as hex rather than decimal digits, so day 31 becomes 1F.
        // Calendar.MONTH counts from 0, which is why 1 is added.
        return intToHexTwoPositions(datetime.get(Calendar.MINUTE)) +
                intToHexTwoPositions(datetime.get(Calendar.HOUR_OF_DAY)) +
                intToHexTwoPositions(datetime.get(Calendar.DAY_OF_MONTH)) +
                intToHexTwoPositions(datetime.get(Calendar.MONTH) + 1) +
                intToHexTwoPositions(datetime.get(Calendar.YEAR) % 100);
    }

    public static String getTimeSMHdmy(Calendar datetime) {

        return intToHexTwoPositions(datetime.get(Calendar.SECOND)) +
                intToHexTwoPositions(datetime.get(Calendar.MINUTE)) +
                intToHexTwoPositions(datetime.get(Calendar.HOUR_OF_DAY)) +
                intToHexTwoPositions(datetime.get(Calendar.DAY_OF_MONTH)) +
                intToHexTwoPositions(datetime.get(Calendar.MONTH) + 1) +
                intToHexTwoPositions(datetime.get(Calendar.YEAR) % 100);
    }

    public static String intToHexFourPositions(int integer) {
        return String.format("%04X", integer);
    }

    public static String intToHexTwoPositions(int integer) {
        return String.format("%02X", integer);
    }

    public static String intToHexEightPositions(int integer) {
        return String.format("%08X", integer);
    }

    public static byte[] hexStringToByteArray(String hex) {
        int l = hex.length();
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            // The high digit is shifted four bits, so 4A gives 4*16+10 = 74. An odd length makes
            // charAt(i + 1) throw StringIndexOutOfBoundsException.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }
}

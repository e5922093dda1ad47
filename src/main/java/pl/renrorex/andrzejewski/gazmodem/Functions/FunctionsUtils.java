/*
 * Static helpers: hex text from bytes, a CRC-16 checksum, and decoding of typed values from a
 * Stack of two-digit hex strings. parseDataByByteCode picks a decoder by type name. Each decoder
 * pops a status byte, then its value bytes, and returns both in a Data. The stack is consumed in
 * place, so the next value starts where the last one stopped.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;
import pl.renrorex.andrzejewski.gazmodem.Utils.Utils;

/**
 * Klasa narzędziowa wspomagająca funkcje
 */

public class FunctionsUtils {
    /**
     * %02X formats a byte as two uppercase digits of its unsigned value, so (byte) -1 gives "FF"
     * and the result is twice the input length.
     */
    public static String convertByteToHex(byte[] input) {
        StringBuilder returnString = new StringBuilder();
        for (byte bb : input) {
            returnString.append(String.format("%02X", bb));
        }
        return returnString.toString();
    }

    /**
     * Takes raw bytes, not hex text. It is a bitwise CRC-16 with polynomial 0x1021 and start value
     * 0, and each byte is fed most significant bit first. Example: the single byte 0x01 leaves crc
     * at 0 for seven bits, then the last bit XORs in the polynomial, giving "1021". Empty input
     * gives "0000".
     */
    public static String convertHexToCRC(byte[] input) {
        int crc = 0x0000; // initial value
        int polynomial = 0x1021; // 0001 0000 0010 0001  (0, 5, 12)

        for (byte b : input) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                // Bits above 15 collect in the int but never feed back, since only bit 15 is
                // tested; the mask after the loop drops them.
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;
        return String.format("%04X", crc);
    }

    /**
     * Names not matched, including "BCD" and "Niezdefiniowany", return Data("2", "2") and pop
     * nothing, so the stack is left as it was.
     */
    public static Data parseDataByByteCode(String byteCode, Stack<String> hexDatas) {
        switch (byteCode) {
            case "SHORT INT":
                return parseShortInt(hexDatas);
            case "INT":
                return parseInt(hexDatas);
            case "LONG INT":
                return parseLongInt(hexDatas);
            case "BYTE":
                return parseByte(hexDatas);
            case "WORD":
                return parseWord(hexDatas);
            case "DWORD":
                return parseDword(hexDatas);
            case "SHORT REAL":
                return parseShortReal(hexDatas);
            case "LONG REAL":
                return parseLongReal(hexDatas);
            case "BOOLEAN":
                return parseBoolean(hexDatas);
            case "STRING":
                return parseString(hexDatas);
            case "INT 64":
                return parseINT64(hexDatas);
            case "UINT 64":
                return parseUINT64(hexDatas);
            case "Niezdefiniowany":
            case "BCD":
            default:
                return new Data("2", "2");
        }
    }

    /**
     * Pops the status byte, then joins bytes until the top is "00", which is then popped as the
     * terminator. With no "00" left, peek throws EmptyStackException.
     */
    private static Data parseString(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = "";
        while (!"00".equals(hexDatas.peek())) {
            hexValue = hexValue + hexDatas.pop();
        }
        // The regex strips leading zeros but keeps a final one: "007" becomes "7" and "000"
        // becomes "0". A result whose slice_range 0..1 is "." gets a "0" in front.
        String finalValue = ConvertFunctions.hexToString(hexValue).replaceFirst("^0+(?!$)", "");
        if (Utils.slice_range(finalValue, 0, 1).equals(".")) {
            finalValue = "0" + finalValue;
        }
        hexDatas.pop();
        return new Data(statusByte, finalValue);
    }

    private static Data parseShortInt(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String intValue = String.valueOf(ConvertFunctions.hexToInt(hexDatas.pop()));
        return new Data(statusByte, intValue);
    }

    private static Data parseInt(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        // getValue joins the bytes in pop order, top of the stack first.
        String hexValue = getValue(hexDatas, 2);
        String intValue = String.valueOf(ConvertFunctions.hexToInt(hexValue));
        return new Data(statusByte, intValue);
    }

    private static Data parseLongInt(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 4);
        String hexLongValue = String.valueOf(ConvertFunctions.hexDwordToLong(hexValue));
        return new Data(statusByte, hexLongValue);
    }

    private static Data parseByte(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 1);
        String intValue = ConvertFunctions.hexToBin(hexValue);
        // The binary string from hexToBin is read back in base 2, giving the byte as a decimal
        // string.
        return new Data(statusByte, String.valueOf(Integer.parseInt(intValue, 2)));
    }

    private static Data parseWord(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 2);
        String intValue = String.valueOf(ConvertFunctions.wordToInt(hexValue));
        return new Data(statusByte, intValue);
    }

    private static Data parseDword(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 4);
        String intValue = String.valueOf(ConvertFunctions.hexDwordToLong(hexValue));
        return new Data(statusByte, intValue);
    }

    private static Data parseShortReal(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 4);
        StringBuilder inverseStringBuilder = new StringBuilder();
        // Reversing each pair and then the whole string swaps the byte order: "0000803F" becomes
        // "3F800000", which reads as the float 1.0.
        for (int i = 0; i <= hexValue.length() - 2; i += 2) {
            inverseStringBuilder.append(new StringBuilder(hexValue.substring(i, i + 2)).reverse());
        }
        float value = 0.0f;
        try {
            // Parsed as long and then cast to int, so patterns at or above 80000000 keep their
            // sign bit instead of overflowing an int parse.
            long tmpValue = Long.parseLong(inverseStringBuilder.reverse().toString(), 16);
            value = Float.intBitsToFloat((int) tmpValue);
        } catch (NumberFormatException nfex) {
            Log.d("NumberFormatException", "Hex value: " + hexValue);
        }

        return new Data(statusByte, Float.toString(value));
    }

    private static Data parseLongReal(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 8);
        StringBuilder inverseStringBuilder = new StringBuilder();
        for (int i = 0; i <= hexValue.length() - 2; i += 2) {
            inverseStringBuilder.append(new StringBuilder(hexValue.substring(i, i + 2)).reverse());
        }
        BigDecimal value = new BigDecimal("0");
        try {
            // BigInteger followed by longValue keeps the low 64 bits of the reversed pattern.
            // BigDecimal.valueOf throws NumberFormatException for NaN or infinity, and the catch
            // turns that into 0.
            value = BigDecimal.valueOf(Double.longBitsToDouble(new BigInteger(inverseStringBuilder.reverse().toString(), 16).longValue()));
        } catch (NumberFormatException nfex) {
            Log.d("NumberFormatException", "Hex value: " + hexValue);
        }
        return new Data(statusByte, value.toString());
    }

    private static Data parseBoolean(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = hexDatas.pop();
        // Compared with "1" or "01" exactly. Any other string is False.
        if ("1".equals(hexValue) || "01".equals(hexValue)) {
            hexValue = "True";
        } else {
            hexValue = "False";
        }
        return new Data(statusByte, hexValue);
    }

    private static Data parseINT64(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 8);
        // As for UINT 64, the bytes are reversed. The 64 bits are then read as a signed value.
        BigInteger longValue = BigInteger.valueOf(new BigInteger(reverseHexValue(hexValue), 16).longValue());
        String intValue = longValue.toString();
        return new Data(statusByte, intValue);
    }

    /**
     * Unlike parseINT64, the reversed bytes are read as a positive number: "FFFFFFFFFFFFFFFF"
     * gives 18446744073709551615 here and -1 there.
     */
    private static Data parseUINT64(Stack<String> hexDatas) {
        String statusByte = hexDatas.pop();
        String hexValue = getValue(hexDatas, 8);
        hexValue = reverseHexValue(hexValue);
        BigInteger longValue = new BigInteger(hexValue, 16);
        String intValue = longValue.toString();
        return new Data(statusByte, intValue);
    }

    /**
     * Pops amount entries and joins them in pop order. If the stack runs out, EmptyStackException
     * is caught and "00000" is returned, while the entries already popped stay removed.
     */
    private static String getValue(Stack<String> hexDatas, int amount) {
        try {
            String value = "";
            for (int i = 0; i < amount; ++i) {
                value = value + hexDatas.pop();
            }
            return value;
        } catch (Exception e) {
            return "00000";
        }
    }

    /**
     * Reverses the byte order while keeping each byte's digits: "0A0B0C" becomes "0C0B0A". An odd
     * trailing character is skipped by the loop and dropped.
     */
    public static String reverseHexValue(String value) {
        StringBuilder inverseStringBuilder = new StringBuilder();
        for (int i = 0; i <= value.length() - 2; i += 2) {
            inverseStringBuilder.append(new StringBuilder(value.substring(i, i + 2)).reverse());
        }
        value = inverseStringBuilder.reverse().toString();
        return value;
    }
}

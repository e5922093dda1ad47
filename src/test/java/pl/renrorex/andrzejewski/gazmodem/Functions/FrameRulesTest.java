/*
 * Checks request building and reply parsing against frames built by hand. The reply helper builds
 * a frame with the same ConvertFunctions and CRC routine as the code under test, and each test
 * feeds it to a request's setData or getResponse and checks the parsed fields. The stack helper
 * lays a hex string onto a Stack so that parseDataByByteCode can pop values in order.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Stack;

import org.junit.Test;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress.ResponseGMAddress;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

/**
 * The frame rules that every request and reply rests on: layout, length, CRC, the payload stack,
 * typed values and end of data.
 */
public class FrameRulesTest {

    private static byte[] hex(String hex) {
        return ConvertFunctions.hexStringToByteArray(hex.replace(" ", ""));
    }

    /** A reply frame as the device builds it: same layout as a request, FC = message type. */
    private static byte[] reply(int gmAddress, String functionCode, String payload) {
        // Body: address word, the fixed sender BABA, function code, payload; its byte length is
        // half its hex length.
        String body = ConvertFunctions.intToWord(gmAddress) + "BABA" + functionCode + payload;
        // A 5-byte body gives the length word 05 00, as in the expected GetTime48 frame.
        return hex("68" + ConvertFunctions.intToWord(body.length() / 2) + body
                + FunctionsUtils.convertHexToCRC(hex(body)) + "16");
    }

    @Test
    public void requestFrameHoldsLengthAddressesCodeAndCrcOfTheBody() {
        assertArrayEquals(hex("68 05 00 90 14 BA BA 48 F6 E8 16"), new GetTime48(5264, "BABA").getQuestion());

        byte[] dp01 = new GetDP01(5264, "BABA", 10, 0x0102).getQuestion();
        // An 8-byte body (address 2, sender 2, code 1, then 10 as one byte and 0x0102 as 02 01)
        // plus 6 framing bytes: start, two length, two CRC, end.
        assertEquals(8 + 6, dp01.length);
        assertEquals(8, dp01[1]);
        assertArrayEquals(hex("90 14 BA BA 01 0A 02 01"), Arrays.copyOfRange(dp01, 3, 11));
        // An empty sender fills its two bytes with zeros, so the frame keeps its layout.
        assertArrayEquals(hex("90 14 00 00 48"), Arrays.copyOfRange(new GetTime48(5264, "").getQuestion(), 3, 8));
    }

    @Test
    public void crcIsCrc16Xmodem() {
        // The standard check string 123456789 gives 31C3 only under the CRC-16/XMODEM variant.
        assertEquals("31C3", FunctionsUtils.convertHexToCRC("123456789".getBytes()));
    }

    @Test
    public void replyIsSplitIntoAddressMessageTypeAndPayloadStack() {
        GetTime48 getTime48 = new GetTime48(5264, "BABA");
        // Address 0x1490 comes back as 9014, low byte first, and the first of the 6 payload bytes
        // is on top of the stack.
        getTime48.setData(reply(0x1490, "48", "1E050C0A0413"));
        assertEquals("9014", getTime48.getReceptionAddress());
        assertEquals("48", getTime48.getMessageType());
        assertEquals("1E", getTime48.getStack().peek());
        assertEquals(6, getTime48.getStack().size());

        // Three bytes are too short for a header; the result is an empty stack and message type,
        // not an exception.
        getTime48.setData(new byte[3]);
        assertEquals(0, getTime48.getStack().size());
        assertEquals("", getTime48.getMessageType());
    }

    @Test
    public void gmAddressComesFromTheReplyHeader() {
        // The request goes to 0xFFFF, but the address in the result is read from the reply header,
        // here 4321.
        ResponseGMAddress response = new GetGMAddress(0xFFFF, "BABA")
                .getResponse(reply(4321, "09", "41 00 42 00 43 00 44 00 45 00 46 00".replace(" ", "")));
        assertEquals(4321, response.getGmAddress());
        assertEquals("A", response.getResponse09().getManufacturer());
        assertEquals("F", response.getResponse09().getOther_informations());
    }

    @Test
    public void endOfDataRepliesGiveEmptyResponses() {
        Calendar calendar = Calendar.getInstance();
        // A reply of type FF with no payload yields a Response41 with null datetime and index 0
        // instead of failing.
        Response41 response41 = new GetData41(1, "BABA", calendar).getResponse(reply(1, "FF", ""));
        assertNull(response41.getDatetime());
        assertEquals(0, response41.getIndex());

        // An empty payload under the normal function code also gives zero elements, for DP01 and
        // for Data42 alike.
        Response01 response01 = new GetDP01(1, "BABA", 10, 5).getResponse(reply(1, "01", ""));
        assertEquals(0, response01.getAmount_of_elements());
        assertEquals(0, new GetData42(1, "BABA", 10, 0, 7, "WORD", 6).getResponse(reply(1, "42", "")).getAmount_of_elements());
    }

    @Test
    public void dpTableEntryGivesAccessLettersAndEncoding() {
        Response01 response = new GetDP01(1, "BABA", 1, 0)
                .getResponse(reply(1, "01", "01 0000 5662 00 6D33 00 FD 57".replace(" ", "")));
        assertEquals("Vb", response.getData().get(0).getName());
        assertEquals("m3", response.getData().get(0).getUnit());
        assertEquals(-3, response.getData().get(0).getExpressions());
        assertEquals("OR--", response.getData().get(0).getInfo());
        assertEquals("SHORT REAL", response.getData().get(0).getByteCode());
    }

    private static Stack<String> stack(String hex) {
        Stack<String> stack = new Stack<>();
        // Pairs are pushed from the end, so the first byte ends on top: 0A0B pushes 0B then 0A. An
        // odd-length string loses its first character.
        for (int i = hex.length(); i >= 2; i -= 2) {
            stack.push(hex.substring(i - 2, i));
        }
        return stack;
    }

    @Test
    public void typedValuesAreStatusByteThenLittleEndianValue() {
        // Status and value pairs for SHORT REAL, WORD, DWORD, STRING and BYTE, 21 bytes; the calls
        // below must come in this order because all pop the same stack.
        Stack<String> values = stack("00" + "0000C03F" + "01" + "3412" + "00" + "78563412" + "00" + "3031322E3500" + "00" + "0F");
        Data real = FunctionsUtils.parseDataByByteCode("SHORT REAL", values);
        assertEquals("00", real.getStatus());
        // 0000C03F read little-endian is 0x3FC00000, the IEEE 754 single 1.5.
        assertEquals("1.5", real.getValue());
        Data word = FunctionsUtils.parseDataByByteCode("WORD", values);
        assertEquals("01", word.getStatus());
        // 34 12 read low byte first is 0x1234 = 4660.
        assertEquals("4660", word.getValue());
        assertEquals(String.valueOf(0x12345678), FunctionsUtils.parseDataByByteCode("DWORD", values).getValue());
        assertEquals("12.5", FunctionsUtils.parseDataByByteCode("STRING", values).getValue());
        // An encoding the library has no rule for consumes nothing.
        assertEquals("2", FunctionsUtils.parseDataByByteCode("BCD", values).getValue());
        // As BCD took nothing, BYTE finds its own status 00 and value 0F, 15, which empties the
        // stack.
        assertEquals("15", FunctionsUtils.parseDataByByteCode("BYTE", values).getValue());
        assertTrue(values.isEmpty());

        Stack<String> signed = stack("00" + "01" + "00" + "FEFFFFFFFFFFFFFF");
        assertEquals("True", FunctionsUtils.parseDataByByteCode("BOOLEAN", signed).getValue());
        // FE followed by seven FF bytes, read little-endian, is -2 in two's complement, so INT 64
        // is read as signed.
        assertEquals("-2", FunctionsUtils.parseDataByByteCode("INT 64", signed).getValue());
    }
}

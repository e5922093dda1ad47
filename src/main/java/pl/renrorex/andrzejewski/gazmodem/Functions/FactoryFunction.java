package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;
import pl.renrorex.andrzejewski.gazmodem.Utils.Utils;

/**
 * Base of every request: builds the request frame and splits the reply frame.
 * <p>
 * Frame (request and reply alike), bytes in wire order:
 * <pre>
 * 68 | L lo | L hi | RA lo | RA hi | SA (2) | FC | payload ... | CRC hi | CRC lo | 16
 * </pre>
 * L counts the body, the bytes from RA to the end of the payload, so a frame is L + 6 bytes long.
 * RA is the GM (reception) address as a little-endian word; SA is the sender given as four hex
 * digits (shorter text is padded with zeros on the left); FC is the function code.
 * The CRC (FunctionsUtils.convertHexToCRC) covers the body and is sent high byte first.
 * <p>
 * A reply keeps this layout: RA carries the device's own GM address, FC carries the message type,
 * which echoes the request's function code, or {@link #endOfDataCode} when the device has no data
 * for the request. The payload bytes form the stack that the subclasses pop, first byte on top.
 */
abstract class FactoryFunction {

    private static final Logger LOGGER = Logger.getLogger(FactoryFunction.class.getName());

    private static final String START = "68";
    private static final String END = "16";

    protected String endOfDataCode = "FF";
    protected String endofDataText = "Koniec danych";

    private String functionName = "";
    private String reception = "";
    private String sender = "";
    private String functionCode = "";
    private String information = "";
    private String length = "";
    private String crc = "";

    private Stack<String> stack = new Stack<>();
    private String messageType = "";
    private String receptionAddress = "";

    void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    void setReception(int reception) {
        this.reception = ConvertFunctions.intToWord(reception);
    }

    void setSender(String sender) {
        String hex = sender == null ? "" : sender.toUpperCase(Locale.ENGLISH);
        while (hex.length() < 4) {
            hex = "0" + hex;
        }
        this.sender = Utils.slice_end(hex, 4);
    }

    void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    void setInformation(String information) {
        this.information = information.toUpperCase(Locale.ENGLISH);
    }

    private String getBody() {
        return reception + sender + functionCode + information;
    }

    void setLength() {
        length = ConvertFunctions.intToWord(getBody().length() / 2);
    }

    void setCrc() {
        crc = FunctionsUtils.convertHexToCRC(ConvertFunctions.hexStringToByteArray(getBody()));
    }

    byte[] getQuestion() {
        return ConvertFunctions.hexStringToByteArray(START + length + getBody() + crc + END);
    }

    /**
     * Splits a whole reply frame. A frame too short to hold the header gives an empty stack and an
     * empty message type.
     */
    void setData(byte[] data) {
        stack = new Stack<>();
        messageType = "";
        receptionAddress = "";
        if (data == null || data.length < 8) {
            return;
        }
        int bodyLength = Math.min((data[1] & 0xFF) | (data[2] & 0xFF) << 8, data.length - 6);
        String body = FunctionsUtils.convertByteToHex(Arrays.copyOfRange(data, 3, 3 + bodyLength));
        receptionAddress = Utils.slice_range(body, 0, 4);
        messageType = Utils.slice_range(body, 8, 10);
        for (int i = body.length(); i >= 12; i -= 2) {
            stack.push(body.substring(i - 2, i));
        }
    }

    Stack<String> getStack() {
        return stack;
    }

    String getMessageType() {
        return messageType;
    }

    /**
     * The reply's RA field as four hex digits in wire order (little-endian word).
     */
    String getReceptionAddress() {
        return receptionAddress;
    }

    void showBuildedFrame(Object object) {
        LOGGER.log(Level.FINE, "{0} ({1}): {2}", new Object[]{functionName, functionCode, object});
    }
}

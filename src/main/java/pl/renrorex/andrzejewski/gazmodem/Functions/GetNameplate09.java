/*
 * Builds the function 09 request for the device identification fields, which carries an empty
 * information field. It decodes the reply as six strings, each ending in a "00" byte. The strings
 * are read in a fixed order: manufacturer, device type, serial number, two version strings, then
 * other information.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetNameplate09 extends FactoryFunction {

    private String functionCode = "09";
    private String functionName = "Odczyt parametrów identyfikujących urządzenie";

    GetNameplate09(int receptionAddress, String sender) {
        setFunctionName(functionName);
        setReception(receptionAddress);
        setSender(sender);
        setFunctionCode(functionCode);
        setInformation("");
        setLength();
        setCrc();
    }

    Response09 getResponse(byte[] data) {
        setData(data);
        final Stack<String> hexDataStack = getStack();

        final Response09 response = new Response09();

        // The order of these calls must match the order in the reply, because each call takes its
        // bytes from the same shared stack.
        response.setManufacturer(getStringData(hexDataStack));
        response.setDevice_type(getStringData(hexDataStack));
        response.setSerial_number(getStringData(hexDataStack));
        response.setDp_version(getStringData(hexDataStack));
        response.setZd_version(getStringData(hexDataStack));
        response.setOther_informations(getStringData(hexDataStack));

        showBuildedFrame(response);
        return response;
    }

    /**
     * Joins hex entries until the next "00", then pops and drops that terminator. For example, the
     * entries 41 42 00 give hexToString("4142"). If no "00" is left, peek throws
     * EmptyStackException.
     */
    private String getStringData(Stack<String> hexDataStack){
        String stringBuilder = "";

        while (!"00".equals(hexDataStack.peek())) {
            stringBuilder += hexDataStack.pop();
        }

        hexDataStack.pop();
        return ConvertFunctions.hexToString(stringBuilder);
    }
}

/*
 * Reads the device structure state and fills a Response27 from a fixed payload layout. getResponse
 * takes six zero-terminated strings, then a free-form information field, then six four-byte
 * indexes. The information field ends at a count of bytes left rather than at a terminator, so it
 * depends on the trailing 24 bytes being exactly those six dwords.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DeviceStructures.Response27;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetDeviceStructures27 extends FactoryFunction{

    private String functionCode = "27";
    private String functionName = "Odczyt stanu struktur urządzenia ";


    GetDeviceStructures27(int a_reception_adress, String command) {
        this.setFunctionName(functionName);
        this.setReception(a_reception_adress);
        this.setSender(command);

        this.setFunctionCode(functionCode);
        this.setInformation("");
        this.setLength();
        this.setCrc();

    }

    Response27 getResponse(final byte[] data) {

        this.setData(data);

        Stack<String> hexDataStack = this.getStack();

        // An empty payload returns a blank response without reading any field.
        if (hexDataStack.size() == 0)
            return  new Response27();


        Response27 response = new Response27();


        response.setManufacturer(getStringData(hexDataStack));
        response.setDeviceType(getStringData(hexDataStack));

        response.setFabricNumber(getStringData(hexDataStack));

        response.setDpVersion(getStringData(hexDataStack));
        response.setZdVersion(getStringData(hexDataStack));

        response.setProtocolVersion(getStringData(hexDataStack));
        //otherInformation
        response.setOtherInformations(getInformationData(hexDataStack));


        // Wersja tabelki KWDB
        String elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        // Each dword is built from four popped bytes joined in the order received, then converted
        // by hexDwordToInt.
        response.setKwdbTableVersion(ConvertFunctions.hexDwordToInt(elem));

        // rindex
        elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        response.setrIndex(ConvertFunctions.hexDwordToInt(elem));

        // dindex
        elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        response.setdIndex(ConvertFunctions.hexDwordToInt(elem));

        // cindex
        elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        response.setcIndex(ConvertFunctions.hexDwordToInt(elem));

        // zindex
        elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        response.setzIndex(ConvertFunctions.hexDwordToInt(elem));

        // Zm index
        elem = String.valueOf(hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop() + hexDataStack.pop());
        response.setZmIndex(ConvertFunctions.hexDwordToInt(elem));

        showBuildedFrame(response);

        return  response;
    }

    /**
     * Pops until exactly 24 entries remain, which are the six four-byte indexes read after it (6 ×
     * 4 = 24). It needs at least 24 entries at the start; otherwise pop empties the stack and
     * throws EmptyStackException.
     */
    private String getInformationData(Stack<String> stack){
        String elem = "";
        while (stack.size() != 24)
            elem += stack.pop();

        return ConvertFunctions.hexToString(elem);
    }

    /**
     * Reads up to the next 00 byte and discards the terminator so the next field starts at its
     * first byte; the collected hex is decoded as text.
     */
    private String getStringData(Stack<String> hexDataStack){
        String elem = "";
        while (!"00".equals(hexDataStack.peek())) {
            elem += hexDataStack.pop();
        }

        hexDataStack.pop();
        return ConvertFunctions.hexToString(elem);
    }

}

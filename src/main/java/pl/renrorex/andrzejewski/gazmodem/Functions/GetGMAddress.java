/*
 * Reads the identification parameters of a device together with its GM address, sending function
 * code 09 with an empty information field. getResponse decodes six zero-terminated strings into a
 * Response09. It wraps that in a ResponseGMAddress, which also holds an address taken from
 * getReceptionAddress.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress.ResponseGMAddress;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetGMAddress extends FactoryFunction {


    private String functionCode = "09";
    private String functionName = "Odczyt parametrów identyfikujących urządzenie wraz z adresem GM";


    GetGMAddress(int address, String command) {

        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(command);
        this.setFunctionCode(functionCode);
        this.setInformation("");
        this.setLength();
        this.setCrc();
    }

    ResponseGMAddress getResponse(final byte[] data) {

        this.setData(data);

        // Called after setData, so the address comes from whatever state setData leaves; wordToInt
        // turns its hex word into a number.
        ResponseGMAddress responseGMAddress = new ResponseGMAddress(ConvertFunctions.wordToInt(this.getReceptionAddress()));

        Stack<String> hexDataStack = this.getStack();

        Response09 response = new Response09();

        response.setManufacturer(getStringData(hexDataStack));

        response.setDevice_type(getStringData(hexDataStack));

        response.setSerial_number(getStringData(hexDataStack));

        response.setDp_version(getStringData(hexDataStack));

        response.setZd_version(getStringData(hexDataStack));

        // Unlike the structure reply of function 27, the other-informations field here is also
        // zero-terminated.
        response.setOther_informations(getStringData(hexDataStack));

        responseGMAddress.setResponse09(response);

        showBuildedFrame(responseGMAddress);

        return responseGMAddress;
    }

    /**
     * Collects bytes up to the next 00 and discards the terminator, which keeps the next field
     * aligned.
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

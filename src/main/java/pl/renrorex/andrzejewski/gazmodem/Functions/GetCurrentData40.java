/*
 * Builds a request frame with function code 40 that asks for a number of values from a start
 * index, and decodes the reply. The constructor fills the header and information fields before
 * setLength and setCrc. getResponse reads the echoed count and start index back from the stack,
 * then decodes the payload with the byte code kept from the constructor.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.CurrentData40.Response40;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetCurrentData40 extends  FactoryFunction{


    private String functionCode = "40";
    private String functionName = "Odczyt danych bieżących";
    private String byteCode;

    GetCurrentData40(int address, String commands, int amountOfIndexes, int startIndex, String byteCode){

        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(commands);
        this.setFunctionCode(functionCode);
        this.setInformation( ConvertFunctions.intToHexTwoPositions(amountOfIndexes) +
                ConvertFunctions.intToWord(startIndex));
        this.setLength();
        this.setCrc();

        this.byteCode = byteCode;
    }

    Response40 getResponse(final byte[] data) {

        this.setData(data);

        Stack<String> hexDataStack = this.getStack();

        Response40 response = new Response40(
                Integer.parseInt(hexDataStack.pop(), 16),
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );

        // Only one parse call is made, so the byte code alone decides how many stack entries are
        // consumed.
        response.getData().add(FunctionsUtils.parseDataByByteCode(byteCode, hexDataStack));
        showBuildedFrame(response);

        return response;

    }

}

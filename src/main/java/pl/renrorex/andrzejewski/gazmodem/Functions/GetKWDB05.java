/*
 * Builds the function 05 request that reads a KWDB table, and turns the reply into a Response05.
 * The constructor fills the frame fields and calls setLength and setCrc after setInformation.
 * getResponse loads the reply with setData, then pops byte-sized hex strings off getStack in
 * order.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05.Response05;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetKWDB05 extends FactoryFunction {

    private String functionCode = "05";
    private String functionName = "Odczyt tablicy KWDB";

    GetKWDB05(int receptionAddress, String sender, int amountOfElements, int index) {
        setFunctionName(functionName);
        setReception(receptionAddress);
        setSender(sender);
        setFunctionCode(functionCode);
        // The information field is the element count as two hex digits, followed by the start
        // index as a word.
        setInformation(ConvertFunctions.intToHexTwoPositions(amountOfElements) + ConvertFunctions.intToWord(index));
        setLength();
        setCrc();
    }

    Response05 getResponse(byte[] data) {
        setData(data);
        final Stack<String> hexDataStack = getStack();

        final Response05 response = new Response05();
        response.setAmount_of_elements(ConvertFunctions.hexToInt(hexDataStack.pop()));
        // The first popped entry is the count. The next two are joined into the index word.
        response.setIndex(ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop()));

        // Each later pair of entries becomes one Data value. If an odd number of entries is left,
        // the second pop throws EmptyStackException.
        while (hexDataStack.size() != 0) {
            response.getData().add(new Data(ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())));
        }

        showBuildedFrame(response);
        return response;
    }
}

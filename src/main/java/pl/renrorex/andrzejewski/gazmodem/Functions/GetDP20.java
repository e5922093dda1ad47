/*
 * Requests detailed parameter descriptions for a range of DP indexes and returns one text value
 * per index. The request carries a one-byte count and a start-index word. The reply repeats both,
 * followed by one zero-terminated string per element.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP20.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP20.Response20;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetDP20 extends FactoryFunction {

    private String functionCode = "20";
    private String functionName = "Odczyt opisów szczegółowych parametrów tablicy DP";

    GetDP20(int address, String commands, int amount, int startIndex) {
        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(commands);

        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.intToHexTwoPositions(amount) +
                ConvertFunctions.intToWord(startIndex));
        this.setLength();
        this.setCrc();
    }

    Response20 getResponse(final byte[] data) {

        this.setData(data);

        Stack<String> hexDataStack = this.getStack();
        int i;

        Response20 response = new Response20(
                Integer.parseInt(hexDataStack.pop(), 16),
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );

        // Counts from the returned index rather than from zero, so each Data holds its absolute DP
        // index; with index 5 and amount 3 the entries get 5, 6 and 7.
        for (i = response.getIndex(); i < response.getAmount_of_elements() + response.getIndex(); i++) {

            Data responseData = new Data();
            String elem;
            responseData.setIndex(i);

            elem = "";

            while (!"00".equals(hexDataStack.peek())) {
                elem += hexDataStack.pop();
            }

            // Drops the 00 terminator so the next description starts at its first byte.
            hexDataStack.pop();
            responseData.setValue(ConvertFunctions.hexToString(elem));
            response.getData().add(responseData);
        }

        showBuildedFrame(response);

        return response;
    }
}

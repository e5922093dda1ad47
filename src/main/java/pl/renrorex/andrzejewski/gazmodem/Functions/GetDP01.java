/*
 * Requests part of the DP table and turns each returned element into a Data entry with a name,
 * unit, expression index, access flags and value type. The constructor encodes the element count
 * as one byte and the start index as a word. getResponse reads the same two fields back, then
 * walks the payload byte by byte from the stack, using one fixed field layout per element. Two
 * private helpers turn the packed descriptor byte into a four-letter flag string and a type name.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01.Response01;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;
import pl.renrorex.andrzejewski.gazmodem.Utils.Utils;

public class GetDP01 extends FactoryFunction {

    private String functionCode = "01";
    private String functionName = "Odczyt tablicy DP";


    GetDP01(int address, String commands, int elementsAmount, int startIndex) {
        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(commands);

        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.intToHexTwoPositions(elementsAmount) +
                ConvertFunctions.intToWord(startIndex));
        this.setLength();
        this.setCrc();
    }

    Response01 getResponse(final byte[] data) {

        this.setData(data);

        Stack<String> hexDataStack = this.getStack();
        int i;
        int a_index;

        // An empty payload gives a response with zero elements and zero index, and no header is
        // read.
        if (hexDataStack.size() == 0)
            return new Response01(0, 0);

        Response01 response = new Response01(
                Integer.parseInt(hexDataStack.pop(), 16),
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );


        for (i = 0; i < response.getAmount_of_elements(); i++) {
            Data responseData = new Data();
            String elem = "";

            // Name and unit are zero-terminated; if the payload ends before a 00, peek throws
            // EmptyStackException.
            while (!"00".equals(hexDataStack.peek())) {
                elem += hexDataStack.pop();
            }

            // Drops the 00 terminator so the unit starts at the next byte.
            hexDataStack.pop();
            responseData.setName(ConvertFunctions.hexToString(elem));
            elem = "";

            while (!"00".equals(hexDataStack.peek())) {
                elem += hexDataStack.pop();
            }

            hexDataStack.pop();
            responseData.setUnit(ConvertFunctions.hexToString(elem));

            a_index = ConvertFunctions.hexToByte(hexDataStack.pop());
            responseData.setExpressions(a_index);

            // One byte holds both the flags and the type; Utils splits its hex string into the two
            // parts.
            elem = hexDataStack.pop();

            responseData.setInfo(getInfoFromByteCode(Utils.slice_end(elem, 1)));
            responseData.setByteCode(getWayOfEncodingValues(
                    ConvertFunctions.hexToInt(
                            Utils.slice_start(elem, 1)
                    )
                )
            );

            response.getData().add(responseData);
        }

        showBuildedFrame(response);

        return response;

    }


    /**
     * Each output letter comes from a fixed position of the binary string, in the order O, R, D, M
     * taken from positions 3, 1, 0 and 2; for example 1010 gives --DM. The binary string needs at
     * least four characters.
     */
    private String getInfoFromByteCode(String elem) {

        String converted = ConvertFunctions.hexToBin(elem);
        char [] ops = converted.toCharArray();


        String info = "";

        if (ops[3] == '1')
            info += "O";
        else
            info += "-";

        if (ops[1] == '1')
            info += "R";
        else
            info += "-";

        if (ops[0] == '1')
            info += "D";
        else
            info += "-";

        if (ops[2] == '1')
            info += "M";
        else
            info += "-";

        return info;

    }


    /**
     * Maps the numeric type to a name, for example 12 to STRING; any value outside 1 to 14 yields
     * an empty string.
     */
    private String getWayOfEncodingValues(int type) {

        switch (type) {
            case 1:
                return "SHORT INT";
            case 2:
                return "INT";
            case 3:
                return "LONG INT";
            case 4:
                return "BYTE";
            case 5:
                return "WORD";
            case 6:
                return "DWORD";
            case 7:
                return "SHORT REAL";
            case 8:
                return "Niezdefiniowany";
            case 9:
                return "LONG REAL";
            case 10:
                return "BOOLEAN";
            case 11:
                return "BCD";
            case 12:
                return "STRING";
            case 13:
                return "INT 64";
            case 14:
                return "UINT 64";
        }

        return "";
    }
}

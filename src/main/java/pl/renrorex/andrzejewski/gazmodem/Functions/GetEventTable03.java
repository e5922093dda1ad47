/*
 * Requests entries of the KWDB event table and decodes each into a code, a description and its
 * list of register parameters. The request holds a one-byte count and a start-index word. The
 * reply repeats them, then carries entries until the stack runs out; each entry is a code byte, a
 * zero-terminated description, a parameter count byte and that many two-byte parameter words.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Parameter;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03.Response03;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetEventTable03 extends  FactoryFunction {

    private String functionCode = "03";
    private String functionName = "Odczyt tablicy KWDB";


    GetEventTable03(int receptionAddress, String sender, int amountOfElements, int index) {
        this.setFunctionName(functionName);
        this.setReception(receptionAddress);
        this.setSender(sender);
        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.intToHexTwoPositions(amountOfElements) +
                            ConvertFunctions.intToWord(index));
        this.setLength();
        this.setCrc();

    }

    Response03 getResponse(final byte[] data) {

        this.setData(data);
        Stack<String> hexDataStack = this.getStack();

        // An empty payload yields a response with zero count and zero index.
        if (hexDataStack.size() == 0) {
            return new Response03(0,0);
        }

        Response03 response;


        response = new Response03(
                ConvertFunctions.hexToInt(hexDataStack.pop()),
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );



        // Entries are read until the payload is used up, not by the returned count.
        while (hexDataStack.size() != 0) {

            Data responseData = new Data();
            responseData.setCode(
                    ConvertFunctions.hexToInt(
                            hexDataStack.pop()
                    )
            );

            String elem = "";
            while (!"00".equals(hexDataStack.peek())) {
                elem += hexDataStack.pop();
            }

            // Drops the 00 terminator so the parameter count is read from the next byte.
            hexDataStack.pop();
            responseData.setDescription(ConvertFunctions.hexToString(elem));

            responseData.setAmount_of_register_parameters(
                    ConvertFunctions.hexToInt(
                            hexDataStack.pop()
                    )
            );

            // Each parameter is a two-byte word, so a count of 3 consumes six bytes after the
            // count byte.
            for (int i = 0; i < responseData.getAmount_of_register_parameters(); i++) {

                responseData.getParameters().add(
                        new Parameter(
                                ConvertFunctions.wordToInt(
                                        hexDataStack.pop() + hexDataStack.pop()
                                )
                        )
                );
            }

            response.getData().add(responseData);
        }

        showBuildedFrame(response);

        return response;

    }
}

/*
 * Reads a list of events and decodes each one with the byte codes that a DPByteCodesEventTable
 * assigns to its event code. After a header of count and first event number, getResponse loops
 * until the stack is empty. Each event holds an event code, a start time and an end time of six
 * bytes each, then one parsed value per byte code listed for that code. The table is supplied to
 * the constructor and only read.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodes;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.DPByteCodesEventTable;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46.Response46;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetEventData46 extends  FactoryFunction {

    private String functionCode = "46";
    private String functionName = "Odczyt listy zdarzeń";

    private DPByteCodesEventTable dpByteCodesEventTable;

    GetEventData46(int receptionAddress, String sender, int numberOfEvents, int firstEventNumber, DPByteCodesEventTable dpByteCodesEventTable) {
        this.setFunctionName(functionName);
        this.setReception(receptionAddress);
        this.setSender(sender);
        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.intToHexTwoPositions(numberOfEvents) +
                ConvertFunctions.intToWord(firstEventNumber));
        this.setLength();
        this.setCrc();

        this.dpByteCodesEventTable = dpByteCodesEventTable;
    }

    Response46 getResponse(final byte[] data) {


        this.setData(data);
        Stack<String> hexDataStack = this.getStack();

        Data data46;
        DPByteCodes dpByteCodes;
        ArrayList<String> byteCodes;
        Response46 response;


        response = new Response46(
                Integer.parseInt(hexDataStack.pop(), 16),
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );

        while (!hexDataStack.empty()) {
            data46 = new Data();
            data46.setCode(
                    ConvertFunctions.hexToInt(
                            hexDataStack.pop()
                    )
            );

            String endDate = "";
            String starDate = "";
            // Start must be read before end, because both take bytes from the same stack in
            // sequence.
            starDate = getDate(hexDataStack, starDate);
            endDate = getDate(hexDataStack, endDate);

            // Six bytes in second, minute, hour, day, month, year order, as getDate writes them
            // with spaces between.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss mm HH dd MM yy", Locale.ENGLISH);
            try {
                Date start = simpleDateFormat.parse(starDate);
                Date end = simpleDateFormat.parse(endDate);
                data46.setStart(start);
                data46.setEnd(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The table must hold an entry for every event code in the reply. The number of byte
            // codes listed decides how many bytes the event takes, so a wrong list shifts all
            // following events.
            dpByteCodes = dpByteCodesEventTable.getDpElements().get(data46.getCode());

            byteCodes = dpByteCodes.getBytesCodes();

            for (String byteCode : byteCodes) {

                data46.getData().add(FunctionsUtils.parseDataByByteCode(byteCode, hexDataStack));

            }
            response.getData().add(data46);
        }

        showBuildedFrame(response);

        return response;
    }

    /**
     * Appends six bytes to the given string as decimal numbers, each followed by a space; bytes 05
     * 1E give "5 30 ".
     */
    private String getDate(Stack<String> hexDataStack, String elem) {
        for (int i = 0; i < 6; i++) {
            elem += (ConvertFunctions.hexToInt(hexDataStack.pop()) + " ");
        }
        return elem;
    }

}

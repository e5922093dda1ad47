/*
 * Asks the device for the periodic-record index that matches a given time, and decodes the answer
 * into a timestamp and a record index. The constructor encodes the Calendar with getTimeMHdmy.
 * getResponse first checks the message type for the end-of-data code, then reads five time bytes
 * and treats every remaining byte as the index.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetData41 extends  FactoryFunction {

    private String functionCode = "41";
    private String functionName = "Wyszukanie danych rejestrowanych okresowo";


    GetData41(int address, String commands, Calendar dateTime) {

        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(commands);
        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.getTimeMHdmy(dateTime));
        this.setLength();
        this.setCrc();

    }

    Response41 getResponse(final byte[] data) {

        this.setData(data);

        if (this.getMessageType().equals(endOfDataCode)) {
            showBuildedFrame(endofDataText);
            return new Response41();
        }

        Stack<String> hexDataStack = this.getStack();

        Response41 response = new Response41();
        String elem = "";
        // Each of the five bytes becomes a decimal number plus a space, in the minute, hour, day,
        // month, year order of the pattern below; bytes 1E 0E start the string as "30 14 ".
        for (int i = 0; i <5 ; i++) {
            elem += (ConvertFunctions.hexToInt(hexDataStack.pop())+" ");
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm HH dd MM yy", Locale.ENGLISH);
        try {
            Date date = simpleDateFormat.parse(elem);
            response.setDatetime(date);
        } catch (ParseException e) {
            // On a parse failure the trace is printed and the datetime stays unset, but the index
            // is still read.
            e.printStackTrace();
        }

        elem = "";
        while (hexDataStack.size() != 0) {
            elem += hexDataStack.pop();
        }
        response.setIndex(ConvertFunctions.hexDwordToInt(elem));

        showBuildedFrame(response);


        return response;

    }
}

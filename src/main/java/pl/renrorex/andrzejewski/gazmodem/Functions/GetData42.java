/*
 * Reads a block of periodically recorded samples and expands it into one dated Data entry per
 * sample. The constructor sends a one-byte count, a DP input element word and a dword start index,
 * and keeps the index hex, the byte code and the gas-day hour for decoding. getResponse reads a
 * header of count, index, registration period, five time bytes and a sample index. It then parses
 * samples with the byte code until the stack is empty, stepping the time by the period and the
 * sample index by one.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class GetData42 extends FactoryFunction{

    private String functionCode = "42";
    private String functionName = "Wyszukanie danych rejestrowanych okresowo";
    /**
     * Only the length of this hex string is used, to know how many bytes the sample index takes in
     * the reply.
     */
    private String index;
    private String byteCode;
    private int gasDay;


    GetData42(int address, String commands,int ammountOfElements ,int DpInputElement, int index,String bytes, int gasDay) {

        this.setFunctionName(functionName);
        this.setReception(address);
        this.setSender(commands);

        this.setFunctionCode(functionCode);
        this.setInformation(ConvertFunctions.intToHexTwoPositions(ammountOfElements)+
                ConvertFunctions.intToWord(DpInputElement)+
                ConvertFunctions.intToDwordHex(index)
        );
        this.setLength();
        this.setCrc();

        this.index = ConvertFunctions.intToDwordHex(index);
        this.byteCode = bytes;
        this.gasDay = gasDay;
    }

    Response42 getResponse(final byte[] data) {

        this.setData(data);
        Stack<String> hexDataStack = this.getStack();

        // An empty payload is treated as end of data; the response still carries the message type.
        if (hexDataStack.size() == 0) {
            showBuildedFrame(endofDataText);
            return new Response42(this.getMessageType());
        }

        Response42 response = new Response42(this.getMessageType());
        response.setAmount_of_elements(
                ConvertFunctions.hexToInt(hexDataStack.pop())
        );

        response.setIndex(
                ConvertFunctions.wordToInt(hexDataStack.pop() + hexDataStack.pop())
        );

        response.setRegistration_period(
                ConvertFunctions.hexToInt(hexDataStack.pop())
        );

        String elem = "";
        for (int i = 0; i <5 ; i++) {
            elem += (ConvertFunctions.hexToInt(hexDataStack.pop())+" ");
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm HH dd MM yy", Locale.ENGLISH);
        try {
            Date date = simpleDateFormat.parse(elem);
            response.setDatetime(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        elem = "";

        // Takes one byte per pair of hex digits in the request index, so the width of the reply's
        // sample index follows the request encoding.
        for (int i = 0; i < index.length()/2; i++) {
            elem += hexDataStack.pop();
        }

        response.setSample_index(
                ConvertFunctions.hexDwordToInt(elem)
        );

        Integer currentSampleIndex = ConvertFunctions.hexDwordToInt(elem);



        Data DPdata ;
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
        LocalDateTime localDate = new LocalDateTime(response.getDatetime());
        while (hexDataStack.size() != 0) {

            DPdata = FunctionsUtils.parseDataByByteCode(byteCode, hexDataStack);

            DPdata.setIndex(currentSampleIndex);
            DPdata.setDate(localDate.toString(formatter));



            // Samples at the gas-day hour are flagged: minute 0 marks the last sample of a gas
            // day, and the minute equal to the period marks the first; with gasDay 6 and a
            // 15-minute period, 06:00 is marked last and 06:15 first.
            if (localDate.getHourOfDay() == gasDay ){
                if (localDate.getMinuteOfHour() == 0){
                    DPdata.setLastOfGasDay(true);
                }
                if (localDate.getMinuteOfHour() == response.getRegistration_period()){
                    DPdata.setFirstOfGasDay(true);
                }
            }

            response.getData().add(DPdata);
            currentSampleIndex++;
            localDate = localDate.plusMinutes(response.getRegistration_period());

        }

        showBuildedFrame(response);
        return response;
    }
}

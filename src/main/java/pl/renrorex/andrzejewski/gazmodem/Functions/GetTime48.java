/*
 * Builds the function 48 clock-read request, which has an empty information field. It turns the
 * six reply bytes into a java.util.Date stored in Response48. The bytes are read in the order
 * second, minute, hour, day, month, year.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48.Response48;

class GetTime48 extends FactoryFunction {

    private String functionCode = "48";
    private String functionName = "Odczyt zegara";

    GetTime48(int receptionAddress, String sender) {

        setFunctionName(functionName);
        setReception(receptionAddress);
        setSender(sender);
        setFunctionCode(functionCode);
        setInformation("");
        setLength();
        setCrc();
    }

    Response48 getResponse(byte[] data) {
        setData(data);
        final Stack<String> hexDataStack = getStack();

        final Response48 response = new Response48();

        // Each byte is read as plain hex, not BCD, and the two-digit year gets "20" in front. For
        // example, 1E 0F 0A 01 02 18 gives "30:15:10 1.2.2024".
        String datetime = String.valueOf(Integer.parseInt(hexDataStack.pop(), 16)) + ":" +
                          String.valueOf(Integer.parseInt(hexDataStack.pop(), 16)) + ":" +
                          String.valueOf(Integer.parseInt(hexDataStack.pop(), 16)) + " " +
                          String.valueOf(Integer.parseInt(hexDataStack.pop(), 16)) + "." +
                          String.valueOf(Integer.parseInt(hexDataStack.pop(), 16)) + ".20" +
                          String.format(Locale.ENGLISH, "%02d", Integer.parseInt(hexDataStack.pop(), 16));

        // The pattern's field order must match the string built above.
        DateFormat sdf = new SimpleDateFormat("ss:mm:HH dd.MM.yyyy", Locale.ENGLISH);
        Date date;
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range value such as minute
                // 61 rolls over instead of failing.
                date = sdf.parse(datetime);
                response.setDatetime(date);
            } catch (ParseException ex) {
                // On a parse failure the stack trace is printed and the response is returned with
                // its datetime unset.
                ex.printStackTrace();
            }

        showBuildedFrame(response);
        return response;
    }
}

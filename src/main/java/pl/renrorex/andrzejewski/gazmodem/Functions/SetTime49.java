/*
 * Builds the function 49 request that sets the device clock. Its information field comes from
 * ConvertFunctions.getTimeSMHdmy of the given Calendar. The reply is not decoded; Response49 gets
 * only the message type from getMessageType.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.Calendar;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time49.Response49;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class SetTime49 extends FactoryFunction {

    private String functionCode = "49";
    private String functionName = "ustawianie zegara";

    SetTime49(int receptionAddress, String sender, Calendar datetime) {
        setFunctionName(functionName);
        setReception(receptionAddress);
        setSender(sender);
        setFunctionCode(functionCode);
        setInformation(ConvertFunctions.getTimeSMHdmy(datetime));
        setLength();
        setCrc();
    }

    Response49 getResponse(byte[] data) {
        // setData must run before getMessageType, which reads the reply stored here.
        setData(data);

        showBuildedFrame(getMessageType());
        return new Response49(getMessageType());
    }
}

/*
 * Builds the 4F request that carries a user id and password, and reads the reply to it as a
 * Response4F. The constructor fills the inherited frame fields and calls setLength and setCrc
 * last, after the information field is set.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Authorize4F.Response4F;
import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

/**
 * Funkcja 4F - przesłanie identyfikatora i hasła użytkownika
 */

public class Authorize4F extends FactoryFunction {
    private String functionName = "przesłanie identyfikatora użytkownika i hasła";
    private String functionCode = "4F";

    Authorize4F(int receptionAddress, String sender, String loginId, String password) {
        super.setFunctionName(functionName);
        super.setReception(receptionAddress);
        super.setSender(sender);
        super.setFunctionCode(functionCode);
        // Each string is hex-encoded and followed by "00", so both values are zero-terminated in
        // the information field.
        super.setInformation(ConvertFunctions.stringToHex(loginId) + "00" + ConvertFunctions.stringToHex(password) + "00");
        super.setLength();
        super.setCrc();
    }

    /**
     * Stores the raw reply with setData, then builds Response4F from getMessageType().
     */
    Response4F getResponse(byte[] response) {
        super.setData(response);
        Response4F response4F = new Response4F(getMessageType());
        return response4F;
    }
}

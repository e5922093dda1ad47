/*
 * Holds the message type string passed to its constructor.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Authorize4F;

public class Response4F {

    private String message_type;

    public Response4F(String message_type) {
        this.message_type = message_type;
    }
}

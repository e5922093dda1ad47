package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time49;

/**
 * Holds the message type given to the constructor; no setter replaces it afterwards.
 */
public class Response49 {

    /**
     * Variable containing return message
     */
    private String message_type;

    /**
     * @param message_type variable taken from return message
     */
    public Response49(String message_type) {
        this.message_type = message_type;
    }
}

/*
 * Subclass of Functions that adds nothing; its constructor only passes the connection up.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.io.IOException;

import pl.renrorex.andrzejewski.gazmodem.interfaces.Connection;

public class FullFunctions extends Functions {
    public FullFunctions(Connection connection) throws IOException {
        super(connection);
    }
}

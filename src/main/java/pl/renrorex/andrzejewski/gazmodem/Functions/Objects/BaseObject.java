/*
 * Empty base class, extended by Response01, with no members.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects;

public class BaseObject {
}

/*
 * Holds one int dp_index, fixed at construction with no setter.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03;

public class Parameter {
    private int dp_index;

    public Parameter(int dp_index) {
        this.dp_index = dp_index;
    }

    public int getDp_index() {
        return dp_index;
    }
}

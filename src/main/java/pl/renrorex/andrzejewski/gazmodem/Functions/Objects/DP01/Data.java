/*
 * Holds one DP table element as five plain fields, set and read through matching setters and
 * getters with no checks. An unset text stays null and expressions stays 0, which as a power of
 * ten means a factor of 1.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01;

/**
 * One DP table element: its name, unit, expression (power of ten), access letters and value encoding.
 */
public class Data {
    private String name;
    private String unit;
    /**
     * Signed, so a negative value scales down: -2 gives a factor of 0.01.
     */
    private int expressions;
    private String info;
    private String byteCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setExpressions(int expressions) {
        this.expressions = expressions;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setByteCode(String byteCode) {
        this.byteCode = byteCode;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getExpressions() {
        return expressions;
    }

    public String getInfo() {
        return info;
    }

    public String getByteCode() {
        return byteCode;
    }
}

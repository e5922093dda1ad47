/*
 * Formats a number for display with two decimals, a dot separator whatever the device locale, and
 * rounding away from zero, then drops the fraction when it is zero.
 */
package pl.sytarix.commonmobilereader.library;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class UnitsConvert {

    public static String changeTheValueOfTheDots(double valueToTransform) {

        DecimalFormat decimalFormat = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));

        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setRoundingMode(RoundingMode.UP);
        String valueAfterTransform = decimalFormat.format(valueToTransform).toString();


        // Worked examples: 5.0 formats as "5.00" and becomes "5"; 3.001 rounds up to "3.01"; 4.999
        // becomes "5.00" and then "5"; 2.5 stays "2.50".
        if (valueAfterTransform.split("\\.")[1].equals("00")) {
            valueAfterTransform = valueAfterTransform.split("\\.")[0];
        }


        return valueAfterTransform;
    }


}

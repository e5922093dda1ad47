/*
 * Holds one current reading of a parameter: its id, raw value text, unit, name and status.
 * getValue formats the raw text by parameter name. "dt/tm" values become a date-time, "work time"
 * values become days plus hours, minutes and seconds, and all others become a decimal with at most
 * four fraction digits. In the two time cases getValue also clears unit, so getUnit answers
 * differently before and after it runs.
 */
package pl.sytarix.commonmobilereader.details;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CurrentDataDetails {
  private long idParameterDP;
  private String value = new String();
  private String unit = new String();
  private String nameParameter = new String();

  private Integer status;

  public final static long mileniumInLong = 946681200000l; //makes 2000.01.01 00:00:00
  public static final Comparator<CurrentDataDetails> COMPARATOR = new Comparator<CurrentDataDetails>() {
    @Override
    public int compare(CurrentDataDetails o1, CurrentDataDetails o2) {
      // Orders ascending by id, taking the sign of the difference between the two ids.
      return (int) (o1.idParameterDP - o2.idParameterDP);
    }
  };

  public CurrentDataDetails(long id, String value, Integer status, String nameData, String nameParameter) {
    this.idParameterDP = id;
    this.value = value;
    this.status = status;
    this.unit = nameData;
    this.nameParameter = nameParameter;
  }

  public CurrentDataDetails() {
  }

  public long getId() {
    return idParameterDP;
  }

  public void setId(long id) {
    this.idParameterDP = id;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String nameData) {
    this.unit = nameData;
  }

  public String getValue() {
    try {
      if (nameParameter.equals("dt/tm")) {
        long tmpTime = Long.valueOf(value);
        // Values below 60 are returned as raw text, and the unit is left in place.
        if (tmpTime < 60)
          return value;

        // Seconds are added to the base instant and one day is taken off. For example, a value of
        // 86400 gives exactly mileniumInLong, which is then formatted in the device's default time
        // zone.
        tmpTime = ((CurrentDataDetails.mileniumInLong + (tmpTime * 1000l)) - (1000 * 3600 * 24));
        String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tmpTime));

        unit = "";
        return data;
      } else if (nameParameter.equals("work time")) {
        long tmpTime = Long.valueOf(value);
        if (tmpTime < 60)
          return value;

        long rest = tmpTime % (3600 * 24);
        // Whole elapsed days; a value of 90061 formats as "1 01:01:01".
        long days = tmpTime / (3600 * 24);

        unit = "";
        return days + " " + String.format("%02d:%02d:%02d", rest / 3600, (rest / 60) % 60, rest % 60);
      } else {
        // For example, "3.141592" becomes "3.1416" and "2.0" becomes "2". The decimal separator
        // follows the default locale.
        return new DecimalFormat("#.####").format(Double.parseDouble(value));
      }

    } catch (Exception e) {
    }
    // Reached when parsing throws, including for a null nameParameter or a non-numeric value, so
    // the raw text comes back unchanged.
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getNameParameter() {
    return nameParameter;
  }

  public void setNameParameter(String nameParameter) {
    this.nameParameter = nameParameter;
  }
}

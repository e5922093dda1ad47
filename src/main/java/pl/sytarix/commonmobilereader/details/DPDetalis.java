/*
 * Holds one parameter definition as raw bytes: name, unit, expression and a flag array, plus a
 * checked flag. getName and getUnit first rewrite a few byte values of the stored array in place,
 * then decode it as US-ASCII and swap ^2 and ^3 for superscript digits. Any failure, such as a
 * null array, yields a fixed fallback string. The first byte of byteCode packs a size id in its
 * low four bits and four flags in bits 4 to 7.
 */
package pl.sytarix.commonmobilereader.details;

import java.nio.ByteBuffer;

public class DPDetalis {
  private Integer idParameterDP;
  private byte[] name = null;
  private byte[] byteCode;
  private byte[] unit = null;
  private byte[] expression;
  private Boolean checked = false;


  public DPDetalis() {
  }

  public DPDetalis(Integer idParameter, byte[] name, byte[] unit, byte[] expression, byte[] byteCode) {

    this.idParameterDP = idParameter;
    this.name = name;
    this.byteCode = byteCode;
    this.unit = unit;
    this.expression = expression;
  }

  public Integer getIdParameterDP() {
    return idParameterDP;
  }

  public void setIdParameterDP(Integer idParameterDP) {
    this.idParameterDP = idParameterDP;
  }

  public String getName() {
    try {
      // replaceCharts changes name itself, so getNameBytes returns the rewritten bytes after this
      // call.
      replaceCharts(name);
      return new String(name, "US-ASCII").replace("'", "\ufffd").replace("^2", "\u00B2").replace("^3", "\u00B3");
    } catch (Exception e) {
    }
    return "b\ufffdad parsowania";
  }

  public byte[] getNameBytes() {
    return name;
  }

  public void setName(byte[] name) {
    this.name = name;
  }

  public byte[] getByteCode() {
    return byteCode;
  }

  public void setByteCode(byte[] byteCode) {
    this.byteCode = byteCode;
  }

  public String getUnit() {

    try {
      replaceCharts(unit);
      return new String(unit, "US-ASCII").replace("'C", "\u2103").replace("^2", "\u00B2").replace("^3", "\u00B3");
    } catch (Exception e) {
    }
    return "b\ufffdad parsowania";
  }

  public byte[] replaceCharts(byte[] text) {

    for (int i = 0; i < text.length; i++) {
      if (text[i] == -33) {
        text[i] =  39;
      }
      if (text[i] == -15) {
        text[i] =  110;
      }
      if (text[i] == -77) {
        text[i] =  108;
      }
    }
    return text;
  }

  public byte[] getUnitBytes() {
    return unit;
  }

  public void setUnit(byte[] unit) {
    this.unit = unit;
  }

  public Integer getParameterSizeId() {
    // Keeps the low four bits of byteCode[0]; for example, 0x35 gives 5.
    byte[] data = {0, 0, 0, (byte) (byteCode[0] & 0xf)};
    ByteBuffer b = ByteBuffer.wrap(data);
    return b.getInt();
  }

  public int getExpression() {
    // Placing the byte under three zero bytes reads it as unsigned. A byte 0xF0 gives 240 here,
    // where getExpressionWithOutConvert gives -16.
    byte[] data = {0, 0, 0, (byte) expression[0]};
    ByteBuffer b = ByteBuffer.wrap(data);
    return b.getInt();
  }

  public int getExpressionWithOutConvert() {
    return (int) expression[0];
  }

  private static Boolean isBitSet(byte b, int bit) {
    return (b & (1 << bit)) != 0;
  }

  public byte[] getExpressionByte() {
    return expression;
  }

  public void setExpression(byte[] expression) {
    this.expression = expression;
  }

  public void setChecked(Boolean isChecked) {
    this.checked = isChecked;
  }

  /**
   * Each flag getter tests one bit of byteCode[0]: bit 4 reading, 5 modifying, 6 periodic, 7
   * daily. For example, 0x90 sets both reading and daily.
   */
  public boolean getIsModifying() {
    return isBitSet(byteCode[0], 5);
  }

  public boolean getIsRecordedPeriodiclally() {
    return isBitSet(byteCode[0], 6);
  }

  public boolean getIsRecordedDayly() {
    return isBitSet(byteCode[0], 7);
  }

  public boolean getIsReading() {
    return isBitSet(byteCode[0], 4);
  }

  public boolean isChecked() {
    return checked;
  }
}

/*
 * Static helpers that convert between hex strings, bytes, text and binary digit strings, and that
 * reshape decimal numbers held as text with a comma as separator. raiseToExponent moves the comma
 * by a power of ten and passes its result through removeZeros, which trims leading zeros and cuts
 * the fraction to three digits. makeHexFromString turns a decimal address into four hex digits
 * with its two bytes swapped. raiseToExponent and removeZeros catch any exception and return their
 * input instead.
 */
package pl.sytarix.commonmobilereader.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Locale;

public class FormatConvertingMetods {

    /**
     * Reads two hex digits per byte, high nibble first; an odd trailing digit is dropped, e.g.
     * "1A3" gives the single byte 0x1A.
     */
    public static byte[] hexStringToByteArray(String value) {
        int len = value.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len-1; i += 2) {
            data[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
                    + Character.digit(value.charAt(i + 1), 16));
        }

        return data;
    }


    /**
     * Always returns exactly maxSize bytes. Input beyond maxSize*2 digits is cut, and missing
     * bytes stay zero at the end, e.g. "ABC" with maxSize 3 gives AB 00 00.
     */
    public static byte[] hexStringToByteArray(String value, Integer maxSize){
        int len = value.length();

        if(len > maxSize*2){
            len = maxSize*2;
        }

        byte[] data = new byte[maxSize];

        // A lone digit becomes the low nibble of byte 0, e.g. "7" gives 07 followed by zeros.
        if(len == 1 ){
            data[0] = (byte) (Character.digit(value.charAt(0), 16));
            return data;
        }

        for (int i = 0; i < len&& i < len-1; i += 2) {
            data[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
                    + Character.digit(value.charAt(i + 1), 16));
        }

        return data;
    }



    public static String hexToBin(String hex){
        // BigInteger drops leading zeros, so only results shorter than four bits are padded: "0A"
        // gives "1010", but "1F" gives "11111", not eight digits.
        String bin = new BigInteger(hex, 16).toString(2);
        return addToFourChars(bin);
    }

    /**
     * Each hex pair becomes one char with a code from 0 to 255, e.g. "4142" gives "AB"; an odd
     * trailing digit is ignored.
     */
    public static String convertHexToString(String hex){

        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
            temp.append(decimal);
        }

        return sb.toString();
    }

    //convert String text into Hex representation
    public static String convertStringToHex(String str){

        //initialize the char array with the characters of the string
        char[] chars = str.toCharArray();

        //initialize the StringBuffer
        StringBuffer hex = new StringBuffer();
        //go through the char array and convert the values
        for(int i = 0; i < chars.length; i++){
            // toHexString adds no zero padding, so a char below 0x10 yields one digit, e.g. "A\n"
            // gives "41a", which convertHexToString cannot split back.
            hex.append(Integer.toHexString((int)chars[i]));
        }

        return hex.toString();
    }


    public static String addToFourChars(String bin){
        while(bin.length() < 4){
            bin = "0" + bin;
        }
        return bin;
    }


    /**
     * Shifts the comma wykladnik places right when positive and left when negative, padding with
     * zeros where needed, e.g. "12,345" with 2 gives "1234,5", "1,5" with 3 gives "1500,0", and
     * "42" with -3 gives "0,042". A value of zero only runs removeZeros.
     */
    public static String raiseToExponent(String value, int wykladnik) {
        try {


            String tmp = value;

            if (value.toLowerCase(Locale.getDefault()).contains("nan")) {
                return tmp;
            }

            String[] splitetValue = tmp.split(",");


            if (splitetValue.length >  1) {
                if (wykladnik > 0) {
                    if (wykladnik > splitetValue[1].length()) {
                        String zeros = new String();
                        while (zeros.length() < (wykladnik -  splitetValue[1].length())) {
                            zeros = zeros + "0";
                        }

                        tmp = splitetValue[0] + splitetValue[1] + zeros + ",0";
                    }
                    else {
                        tmp = splitetValue[0] + splitetValue[1].subSequence(0, wykladnik) + "," + splitetValue[1].substring(wykladnik);
                    }
                }
                else {
                    if (wykladnik < 0) {
                        if ((-wykladnik) >= splitetValue[0].length()) {
                            String zeros = new String();
                            while (zeros.length() < ((-wykladnik) - splitetValue[0].length())) {
                                zeros = zeros + "0";
                            }

                            // Example: "5,1" with -3 pads two zeros to give "0,0051", which
                            // removeZeros then cuts to "0,005".
                            tmp = "0," + zeros + splitetValue[0] + splitetValue[1];

                        }
                        else {
                            tmp = splitetValue[0].subSequence(0, splitetValue[0].length() + wykladnik) + "," + splitetValue[0].substring(splitetValue[0].length() + wykladnik) +  splitetValue[1];
                        }
                    }
                }
            }
            else {
                if (wykladnik > 0) {
                    String zeros = new String();
                    while (zeros.length() < wykladnik) {
                        zeros = zeros + "0";
                    }

                    tmp = splitetValue[0] + zeros + ",0";
                }
                else {
                    if (wykladnik < 0) {
                        if (splitetValue[0].length() > -wykladnik ) {
                            tmp = splitetValue[0].substring( 0,splitetValue[0].length() + wykladnik) + "," + splitetValue[0].substring( splitetValue[0].length() + wykladnik);
                        }
                        else {
                            String zeros = new String();
                            while (zeros.length() < ((-wykladnik) - splitetValue[0].length())) {
                                zeros = zeros + "0";
                            }

                            tmp = "0," + zeros + splitetValue[0];
                        }

                    }
                }
            }

            value = tmp;
            value = removeZeros(value);
            return value;

        }catch(Exception ex){
            // on failure the unchanged value is returned
        }

        return value;
    }



    /**
     * Cuts the fraction to three digits without rounding, strips leading non-digits and all
     * leading zeros, and puts a single zero back before a leading comma or after a trailing one,
     * e.g. "007,12345" gives "7,123" and "0,5" stays "0,5".
     */
    public static String removeZeros(String value) {
        //usunac ze string zera z przodui z tylu i sprawdzic

        String tmp = value;

        try{

            String[] splitetValue = tmp.split(",");

            if (splitetValue.length > 1 && splitetValue[1].length() > 3 ) {
                tmp = splitetValue[0] + "," + splitetValue[1].substring(0, 3);
            }

            if (tmp.substring(0, 1).contains(",")) {
                tmp = "0" + tmp;
            }
            //usun pierwszy znak jesli nie liczba
            tmp = tmp.replaceFirst("^\\D,", "0,").replaceFirst("^\\D", "");

            //usun litery i caracterer przed liczba
            if (tmp.charAt(0) != '0'
                    && tmp.charAt(0) != '1'
                    && tmp.charAt(0) != '2'
                    && tmp.charAt(0) != '3'
                    && tmp.charAt(0) != '4'
                    && tmp.charAt(0) != '5'
                    && tmp.charAt(0) != '6'
                    && tmp.charAt(0) != '7'
                    && tmp.charAt(0) != '8'
                    && tmp.charAt(0) != '9')
            {
                tmp = tmp.substring(1);
            }

            //Replaces 0 with nothing if it occurs at the beginning of a string
            tmp = tmp.replaceFirst("^0*", "");

            if(tmp.charAt(0) == ',' ){
                tmp = "0"+tmp;
            }
            if( tmp.charAt(tmp.length()-1) == ',' ){
                tmp = tmp+"0";
            }

            tmp.replaceAll("(?<!\\d)0+(?=\\d+)", "");

            if (tmp.charAt(0) == '.') {
                tmp = "0"+tmp;
            }

        }catch(Exception ex){
            tmp = value;
        }


        return tmp;
    }

    /**
     * Forces exactly two characters: empty input gives "00", a single character gets a leading
     * "0", and longer input keeps its first two, e.g. "abc" gives "ab".
     */
    public static String addToTwoChars(String bin){
        if(bin.length() == 0){
            bin = "00";
        }
        if(bin.length() < 2){
            bin = "0" + bin;
        }
        if(bin.length() > 2){
            bin = ""+bin.charAt(0) +bin.charAt(1);
        }
        return bin;
    }


    /**
     * The contains checks run in the listed order and match anywhere in the input, so the first
     * pair found decides, e.g. "c1a4" hits the "a4" check. Otherwise the bytes are decoded as
     * Windows-1250, falling back to the platform charset, and the first character is dropped
     * whenever more than one results. This covers the zero byte that BigInteger prepends when the
     * top bit is set, as with "c1".
     */
    public static String convertHexToStringWindows1250Format(String hex){
        String value = null;

        if(hex.contains("a4")){
            return "Ą";
        }else if(hex.contains("8f")){
            return "Ć";
        }else if(hex.contains("a8")){
            return "Ę";
        }else if(hex.contains("9d")){
            return "Ł";
        }else if(hex.contains("e3")){
            return "Ń";
        }else if(hex.contains("e0")){
            return "Ó";
        }else if(hex.contains("97")){
            return "Ś";
        }else if(hex.contains("8d")){
            return "Ź";
        }else if(hex.contains("bd")){
            return "Ż";
        }else if(hex.contains("a5")){
            return "ą";
        }else if(hex.contains("86")){
            return "ć";
        }else if(hex.contains("a9")){
            return "ę";
        }else if(hex.contains("88")){
            return "ł";
        }else if(hex.contains("e4")){
            return "ń";
        }else if(hex.contains("a2")){
            return "ó";
        }else if(hex.contains("98")){
            return "ś";
        }else if(hex.contains("ab")){
            return "ź";
        }else if(hex.contains("be")){
            return "ż";
        }else{
            try {
                value = new String(new BigInteger(hex, 16).toByteArray(), "Windows-1250");
                if(value.length() > 1){
                    value  = value.substring(1);
                }
            } catch (UnsupportedEncodingException e) {
                value = new String(new BigInteger(hex, 16).toByteArray());
                if(value.length() > 1){
                    value  = value.substring(1);
                }
            }
        }

        return value;
    }



    /**
     * Emits two lowercase digits per byte, high nibble first, keeping leading zeros, e.g. 0x05
     * gives "05" and 0xA5 gives "a5". The do-while runs exactly twice per byte.
     */
    public static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while(two_halfs++ < 1);
        }
        return buf.toString();
    }



    /**
     * Returns four hex digits with the low byte first: "10" gives "0a00", "300" (12c) gives
     * "2c01", and "4660" (1234) gives "3412". Values above 65535, and negative ones, whose hex
     * form has eight digits, throw.
     */
    public static String makeHexFromString ( String addressGM) throws Exception {

        String temp =  Integer.toHexString(Integer.parseInt(addressGM)).toString();

        switch (temp.length() ){

            case 1: return "0"+temp+"00";
            case 2: return temp+"00";
            case 3: return temp.substring(1)+"0"+temp.charAt(0);
            case 4: return temp.substring(2)+temp.substring(0,2);
            default: throw new Exception("Generate to long destinationAddressGm code");

        }
    }



    /**
     * Bits come out most significant first; the shift runs before the mask and moves bit i%8 into
     * bit 7, e.g. {0x05} gives "00000101".
     */
    private static String toBinary( byte[] bytes )
    {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for( int i = 0; i < bytes.length * 8; i++ )
            sb.append((bytes[i / 8] << i % 8 & 0x80) == 0 ? '0' : '1');
        return sb.toString();
    }


    private static byte[] toByteArray(double value) {
        byte[] bytes = new byte[8];
        ByteBuffer.wrap(bytes).putDouble(value);
        return bytes;
    }



}

/*
 * Turns gas-modem data held in Realm models into export files: binary .Tab tables for the _DP and
 * _ZD definitions, a binary .ZDA file of recorded events, and two .Txt listings of current values
 * and counters. Every file name starts with a two-character prefix that createMACFilePrefix
 * derives from the modem address, followed by a tag such as _DP, _ZD, _2, _DB_An or _counters.
 * Binary writers fill a preallocated zeroed array by moving a running offset through fixed-size
 * fields, then pass it to createBinaryFile. Text writers build a timestamp line plus one line per
 * element and pass it to createTextFile. The ZDA writer also needs the ZD definitions, from which
 * it takes each parameter's unit and display name.
 */
package pl.sytarix.commonmobilereader.utils;

import io.realm.RealmList;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.EventDataParameter;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;

/**
 * All members are static; extending FileManager is how the writers reach createBinaryFile and
 * createTextFile, which are not declared here.
 */
public class CommonGazModemFilesManager extends FileManager {

    /**
     * Encoding name handed to createTextFile for both .Txt outputs.
     */
    private final static String PAGE_CODE = "UTF-8";

    private final static String[] DEFAULT_KWDB_LIST = new String[] {"Vm","Vb","Qb","Qm","dp","p","t","rez1","rez2","dl Qm","gl Qm","dl dp","gl dp","dl p","gl p","dl t","gl t","dl rez1","gl rez1","dl rez2","gl rez2","imp LF","D","DN","alfatk","alfatrm","C1","C2","C3","n-C4","i-C4","n-C5","i-C5","C6H14","H2","H2S","He","N2","O2","CO2","C","K1","LR","rom"};
    private final static int NO_DATA_NUMBER_IN_MAC_FILE = 0xFFFF;

    /**
     * Pattern for the timestamp that forms the first line of each .Txt file, taken from the
     * default Calendar at write time.
     */
    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

    private final static String macTabFile_extension = ".Tab";
    private final static String macTXTFile_extension = ".Txt";
    private final static String cfgTXTFile_extension = ".Ini";
    private final static String macEventFile_extension = ".ZDA";

    private final static String cfgTab_tag = "_Cfg";
    private final static String dpTab_tag = "_DP";
    private final static String zdTab_tag = "_ZD";



    private static byte[] timeStart;

    //***************************** save to TAB file *********************************
    public static boolean createTabDPFile(String path, String addressGM, List<DPElement> dataDP){

        // Writes one 74-byte record per DPElement, in list order, so two elements give a 148-byte
        // file. Any exception, such as a non-numeric address rejected by Integer.parseInt, is
        // printed and turned into false.
        try {

            String headOfExtensionFile = createMACFilePrefix(addressGM);
            String nameFileWithoutExtension = headOfExtensionFile + dpTab_tag;
            String extensionOfFile = macTabFile_extension;

            int pos = 0;
            // The array starts zeroed, so names and units shorter than their 60- and 10-byte slots
            // are left with zero padding.
            byte[] dataByteToMac = new byte[dataDP.size() * 74]; //  74 = 1 + 60 + 1 + 10 + 1 + 1
            byte[] unitLenght = new byte[1];
            byte[] nameLenght = new byte[1];

            for(int i = 0; i < dataDP.size(); i++) {

                // Lengths are byte counts from getBytes() in the platform default charset, each
                // cast to a single byte, so a multi-byte character adds more than one to the
                // count.
                unitLenght[0] = (byte) dataDP.get(i).getUnit().getBytes().length;
                nameLenght[0] = (byte) dataDP.get(i).getName().getBytes().length;

                System.arraycopy(nameLenght, 0, dataByteToMac, pos, nameLenght.length);
                pos = pos + 1;

                System.arraycopy(dataDP.get(i).getName().getBytes(), 0, dataByteToMac, pos, dataDP.get(i).getName().getBytes().length);
                // The offset always skips the whole 60-byte slot, whatever the name's real length,
                // which keeps every record aligned.
                pos = pos + 60;

                System.arraycopy(unitLenght, 0, dataByteToMac, pos, unitLenght.length);
                pos = pos + 1;

                System.arraycopy(dataDP.get(i).getUnit().getBytes(), 0, dataByteToMac, pos, dataDP.get(i).getUnit().getBytes().length);
                pos = pos + 10;


                // Only index 3 of intToByteArray, the least significant byte, is kept: an
                // expression of -2 is stored as 0xFE and 3 as 0x03.
                System.arraycopy(intToByteArray(dataDP.get(i).getExpression()), 3, dataByteToMac, pos, 1);

                pos = pos + 1;

                // Only the first byte of the bytecode string is copied; an empty string makes
                // arraycopy throw, and the method then returns false.
                System.arraycopy(dataDP.get(i).getBytecode().getBytes(), 0, dataByteToMac, pos, 1);

                pos = pos + 1;
            }

            return createBinaryFile(dataByteToMac, path, nameFileWithoutExtension, extensionOfFile);

        }catch (Exception e){
            e.printStackTrace();;
            return false;
        }
    }

    /**
     * Writes exactly 256 slots of 289 bytes (73,984 bytes), where slot i describes event code i.
     * dataZD is walked with one cursor that only advances on a match, so it must be sorted by
     * ascending code with no duplicates. For example, with codes [3, 5], slots 0-2 and 4 are
     * zero-filled, slot 3 comes from element 0 and slot 5 from element 1.
     */
    public static boolean createTabZDFile(String path, String addressGM, List<ZDElement> dataZD) {

        Integer howManyEvents = 256;
        String nameFileWithoutExtension;
        String extensionOfFile;
        try {
            String headOfExtensionFile = createMACFilePrefix(addressGM);
             nameFileWithoutExtension = headOfExtensionFile + zdTab_tag;
             extensionOfFile = macTabFile_extension;

            int pos = 0;
            byte[] dataByteToMac = new byte[howManyEvents * 289]; //   289 =   1+255 +1+32
            int indexFileEventList = 0;
            // Shared all-zero template, copied into every slot that has no event or whose encoding
            // failed.
            byte[] zerosBytesTable = new byte[289];

            for(int i = 0; i < howManyEvents; i++) {
                try {

                    if (dataZD.size() > indexFileEventList && dataZD.get(indexFileEventList).getCode() == i) {
                        // The length byte holds the description's character count. The
                        // replacements below swap one character for one, so this count still
                        // matches the name that gets written.
                        byte[] zdNameLenth = FormatConvertingMetods.hexStringToByteArray( Integer.toHexString(dataZD.get(indexFileEventList).getDescription().length()),1);
                        String zdName = dataZD.get(indexFileEventList).getDescription();
                        // Polish diacritics are replaced with plain ASCII letters
                        zdName = zdName.replace("ą", "a");
                        zdName = zdName.replace("ć", "c");
                        zdName = zdName.replace("ę", "e");
                        zdName = zdName.replace("ł", "l");
                        zdName = zdName.replace("ń", "n");
                        zdName = zdName.replace("ó", "o");
                        zdName = zdName.replace("ś", "s");
                        zdName = zdName.replace("ź", "z");
                        zdName = zdName.replace("ż", "z");
                        zdName = zdName.replace("Ą", "A");
                        zdName = zdName.replace("Ć", "C");
                        zdName = zdName.replace("Ę", "E");
                        zdName = zdName.replace("Ł", "L");
                        zdName = zdName.replace("Ń", "N");
                        zdName = zdName.replace("Ó", "O");
                        zdName = zdName.replace("Ś", "S");
                        zdName = zdName.replace("Ż", "Z");


                        // The ASCII-only name is hex-encoded and converted with a requested width
                        // of 255; the offset then always advances by the full 255.
                        byte[] zdName2 = FormatConvertingMetods.hexStringToByteArray(FormatConvertingMetods.convertStringToHex(zdName),255);
                        byte[] zdUnitlist2 = FormatConvertingMetods.hexStringToByteArray( Integer.toHexString(dataZD.get(indexFileEventList).getAmountOfRegisterParameters()),1);
                        // One byte per registered parameter, each being that parameter's DP index,
                        // written from the start of the 32-byte area.
                        byte[] unitList = getUnitList(dataZD.get(indexFileEventList).getParameters());

                        System.arraycopy(zdNameLenth, 0, dataByteToMac, pos, zdNameLenth.length);
                        pos = pos + 1;

                        System.arraycopy(zdName2, 0, dataByteToMac, pos, zdName2.length);
                        pos = pos + 255;

                        System.arraycopy(zdUnitlist2, 0, dataByteToMac, pos, zdUnitlist2.length);
                        pos = pos + 1;

                        System.arraycopy(unitList, 0, dataByteToMac, pos, unitList.length);
                        pos = pos + 32;

                        indexFileEventList++;

                    } else {
                        System.arraycopy(zerosBytesTable, 0, dataByteToMac, pos, 289);
                        pos += 289;
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                    // A failure while encoding one event does not abort the file: its slot is
                    // written as zeros and the loop continues with the next code.
                    System.arraycopy(zerosBytesTable, 0, dataByteToMac, pos, 289);
                    pos += 289;
                }
            }
            return createBinaryFile(dataByteToMac, path, nameFileWithoutExtension, extensionOfFile);

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps each DPElement to its index cast to one byte, keeping list order; an empty list gives
     * an empty array.
     */
    private static byte[] getUnitList(RealmList<DPElement> dpElements) {
        byte[] out = new byte[dpElements.size()];
        for (int i=0;i<dpElements.size();i++){
            out[i]=(byte)dpElements.get(i).getIndex();
        }
        return out;
    }

    //***************************** ZDA file format *********************************

    public static boolean createZdaFile(String path, String addressGM, List<EventData> dataZda, RealmList<ZDElement> zdElements) throws Exception {
        // Writes one 1502-byte record per EventData: a code byte, 6 start-time bytes, 6 end-time
        // bytes and a parameter-count byte, then 16 parameter slots of 93 bytes (1+60+1+10+1+20).
        // Unlike the .Tab writers, this method catches nothing, so failures reach the caller
        // instead of becoming false.
        List<EventData> dataZda1 = dataZda;
        String headOfExtensionFile = createMACFilePrefix(addressGM);
        String nameFileWithoutExtension = headOfExtensionFile + "_2";
        String extensionOfFile = ".ZDA";
        int sizelist = dataZda.size();

        int pos = 0;
        // 1500 + 2 is the 14 header bytes plus 16 × 93 parameter bytes, so three events need 4506
        // bytes.
        byte[] dataByteToMac = new byte[sizelist * (1500 + 2) ]; //

        // Zero template for one unused 93-byte parameter slot.
        byte[] empty = new byte[93];

        for (int i = 0; i < sizelist; i++) {
            int howManyParameters = dataZda.get(i).getEventDataParemeters().size(); //funkcja rozmiaru tabeli z parametrami
            // The event code is cast to a single byte, so only its low 8 bits are stored.
            byte[] eventNumber = {(byte) dataZda.get(i).getCode()};
            byte[] start = getTimeByte(dataZda.get(i).getStart());
            byte[] stop = getTimeByte(dataZda.get(i).getEnd());
            byte[] zaldaniaInt = new BigInteger(Integer.toHexString(howManyParameters), 16).toByteArray();

            System.arraycopy(eventNumber, 0, dataByteToMac, pos, eventNumber.length);
            pos = pos + 1;

            System.arraycopy(start, 0, dataByteToMac, pos, start.length);
            pos = pos + 6;

            System.arraycopy(stop, 0, dataByteToMac, pos, stop.length);
            pos = pos + 6;

            System.arraycopy(zaldaniaInt, 0, dataByteToMac, pos, zaldaniaInt.length);
            pos = pos + 1;

            for (int w = 0; w < howManyParameters; w++) {
                byte[] nazwaLen = FormatConvertingMetods.hexStringToByteArray(Long.toHexString(dataZda1.get(i).getEventDataParemeters().get(w).getName().length()), 1);
                byte[] nazwaParametru = FormatConvertingMetods.hexStringToByteArray(FormatConvertingMetods.convertStringToHex(dataZda1.get(i).getEventDataParemeters().get(w).getName()), 60);
                // The matching ZDElement supplies the unit and display name for parameter w, so
                // its parameter list must line up with the event's by position. An event whose
                // code has no ZDElement gets null here, and the next line then throws.
                ZDElement zdElement = getZdElementByCode(dataZda1.get(i), zdElements);
                byte[] jednostka2 = FormatConvertingMetods.hexStringToByteArray(Integer.toHexString(zdElement.getParameters().get(w).getUnit().length()), 1);
                byte[] jednostka = FormatConvertingMetods.hexStringToByteArray(FormatConvertingMetods.convertStringToHex(zdElement.getParameters().get(w).getUnit()), 10);
                // The value text is the ZD parameter name, " = ", the value and a trailing space,
                // and its length byte counts all of those characters: name p with value 12 gives
                // "p = 12 ", length 7.
                String parameterValue2 = zdElement.getParameters().get(w).getName() + " = " + dataZda1.get(i).getEventDataParemeters().get(w).getValue() + " ";
                byte[] dlValue = FormatConvertingMetods.hexStringToByteArray(Integer.toHexString(parameterValue2.length()), 1);
                byte[] value = FormatConvertingMetods.hexStringToByteArray(FormatConvertingMetods.convertStringToHex(parameterValue2), 20);


                System.arraycopy(nazwaLen, 0, dataByteToMac, pos, nazwaLen.length);
                pos = pos + 1;

                System.arraycopy(nazwaParametru, 0, dataByteToMac, pos, nazwaParametru.length);
                pos = pos + 60;

                System.arraycopy(jednostka2, 0, dataByteToMac, pos, jednostka2.length);
                pos = pos + 1;

                System.arraycopy(jednostka, 0, dataByteToMac, pos, jednostka.length);
                pos = pos + 10;


                System.arraycopy(dlValue, 0, dataByteToMac, pos, dlValue.length);
                pos = pos + 1;

                System.arraycopy(value, 0, dataByteToMac, pos, value.length);
                pos = pos + 20;
            }

            // pad the remaining parameter slots up to 16 with empty records
            for(int g=howManyParameters;g<16;g++)
            {
                // With 5 real parameters this writes 11 empty slots, so each record ends exactly
                // 1502 bytes after it began.
                System.arraycopy(empty, 0, dataByteToMac, pos, 93);
                pos+=93;
            }
        }

        return createBinaryFile(dataByteToMac, path, nameFileWithoutExtension, extensionOfFile);
    }

    /**
     * Packs a Date into six bytes in this order: seconds, minutes, hour, day of month, month
     * (1-12) and two-digit year. The date is broken down in Joda-Time's default time zone.
     */
    private static byte[] getTimeByte(Date time) {
        final DateTime dateTime = new DateTime(time);

        int sec = dateTime.getSecondOfMinute();
        int min = dateTime.getMinuteOfHour();
        int h = dateTime.getHourOfDay();
        int dayOfMonth = dateTime.getDayOfMonth();
        int month = dateTime.getMonthOfYear();
        int year = dateTime.getYearOfCentury();
        byte[] startTime = { (byte) sec, (byte) min, (byte) h, (byte) dayOfMonth, (byte) month, (byte) year };

        return startTime;
    }

    /**
     * Returns the description of the first ZDElement whose code equals the event's, or an empty
     * string when none matches.
     */
    private static String getEventNameByCode(EventData eventData, List<ZDElement> zdElementsList) {

        for(ZDElement elementZD : zdElementsList){
            if(elementZD.getCode() == eventData.getCode()){
                return elementZD.getDescription();
            }
        }
        return "";
    }

    /**
     * Same lookup as getEventNameByCode, but returns the element itself, or null when no code
     * matches.
     */
    private static ZDElement getZdElementByCode(EventData eventData, List<ZDElement> zdElementsList) {
        for(ZDElement elementZD : zdElementsList){
            if(elementZD.getCode() == eventData.getCode()){
                return elementZD;
            }
        }
        return null;
    }

    /**
     * Writes <prefix>_DB_An.Txt: a timestamp line, then one line per element in the form "index
     * {name} value [unit]", each line ending in CRLF.
     */
    public static boolean createCurrentDataFile(String path, String addressGM, List<DPElement> dataCD){
        String headOfExtensionFile = createMACFilePrefix(addressGM);
        String nameFileWithoutExtension = headOfExtensionFile + "_DB_"+"An";
        String extensionOfFile = macTXTFile_extension;
        DecimalFormat df = new DecimalFormat("0.0000");
        String dataToMac = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        dataToMac = sdf.format(cal.getTime()) + "\r\n";

        for(int i = 0; i < dataCD.size(); i++){
            try {
                // The stored value is parsed as a double, scaled by 10 to the power of expression
                // and shown with four decimals in the default locale. For example, value "1234"
                // with expression -2 prints 12.3400, or 12,3400 where the comma is the decimal
                // separator.
                dataToMac += dataCD.get(i).getIndex() + " {" + dataCD.get(i).getName() + "} " + df.format(Double.parseDouble(dataCD.get(i).getValue()) * Math.pow(10, dataCD.get(i).getExpression())) + " [" + dataCD.get(i).getUnit() + "]" + "\r\n";

            }catch (Exception e){
                // An element whose value does not parse is left out of the file rather than
                // failing the whole export.
                System.out.println("Not decimal format");
            }
        }

        return createTextFile(dataToMac, path, nameFileWithoutExtension, extensionOfFile, PAGE_CODE);
    }


    /**
     * Writes <prefix>_counters.Txt in the same line layout as createCurrentDataFile, but copies
     * each value as stored, with no parsing or scaling.
     */
    public static boolean createCountersDataFile(String path, String addressGM, List<DPElement> dataCD){
        String headOfExtensionFile = createMACFilePrefix(addressGM);
        String nameFileWithoutExtension = headOfExtensionFile + "_counters";
        String extensionOfFile = macTXTFile_extension;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        String dataToMac = "";
        dataToMac = sdf.format(cal.getTime()) + "\r\n";

        for(int i = 0; i < dataCD.size(); i++){
            dataToMac += dataCD.get(i).getIndex() + " {" + dataCD.get(i).getName() + "} " + dataCD.get(i).getValue() + " [" + dataCD.get(i).getUnit() + "]" + "\r\n";
        }
        return createTextFile(dataToMac, path, nameFileWithoutExtension, extensionOfFile, PAGE_CODE);
    }


    //***************************** General methods for all file extension use  *********************************

    public static String createMACFilePrefix(String gmAddress){
        String headPrefix;
        char head1;
        char head2;

        // Takes the decimal address modulo 700 and maps it to two characters. 0 gives "__"; 1-26
        // give a letter plus "_" (1 → "A_", 26 → "Z_"); 27-699 give two letters in base 26 (27 →
        // "AA", 699 → "ZW"). ORing with 0x40 adds 64, which turns 1-26 into 'A'-'Z'. Addresses 700
        // apart share a prefix, so 1 and 701 both give "A_".
        int number = Integer.parseInt(gmAddress) % 700;
        if(number == 0){
            headPrefix = "__";
        } else if(number <= 26){
            head1 = (char) ((number | 0x40));
            head2 = '_';
            headPrefix = String.valueOf(head1) + String.valueOf(head2);
        }else {
            head1 = (char) ((number - 1) / 26 | 0x40);
            head2 = (char) ((number - 1) % 26 + 1 | 0x40);
            headPrefix = String.valueOf(head1) + String.valueOf(head2);
        }
        return headPrefix;
    }

    /**
     * Splits an int into four bytes, most significant first: 0x01020304 gives {1, 2, 3, 4} and -2
     * gives {0xFF, 0xFF, 0xFF, 0xFE}.
     */
    public static byte[] intToByteArray(int n)
    {
        return new byte[] {(byte) ((n & (0xff << 24)) >> 24), (byte) ((n & (0xff << 16)) >> 16), (byte) ((n & (0xff << 8)) >> 8), (byte) ((n & (0xff << 0)) >> 0) };
    }
}

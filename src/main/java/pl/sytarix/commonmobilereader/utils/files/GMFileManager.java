/*
 * Builds the text of an INI-style configuration file for a GM device and writes it through
 * FileManager.createTextFile, under a name derived from the device address. createGMConfigFile
 * assembles the sections in a fixed order with CRLF line ends, taking values from the nameplate,
 * the MacData channels and two DPElement lists. The private helpers each supply one kind of value:
 * an increment flag by list position, a channel index or the no-data number 65535, or the [KWDB]
 * section, which looks up each default parameter name in the detail list. Any exception while
 * building or writing ends in a false return.
 */
package pl.sytarix.commonmobilereader.utils.files;

import java.util.List;

import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.utils.FileManager;

public class GMFileManager {

    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

    private final static String dpTab_tag = "_DP";
    private final static String zdTab_tag = "_ZD";
    private final static String cfgTab_tag = "_Cfg";
    private final static String macTabFile_extension = ".Tab";
    private final static String macTXTFile_extension = ".Txt";
    private final static String macEventFile_extension = ".ZDA";
    private final static String cfgTXTFile_extension = ".Ini";

    /**
     * Written for null channels and for KWDB names with no match; the replaceAll in
     * createGMConfigFile writes the same number as a literal.
     */
    private static final int NO_DATA_NUMBER_IN_MAC_FILE = 65535;

    private static final String PAGE_CODE = "UTF-8";

    /**
     * A name's position here is its Poz_ number in [KWDB], so inserting or reordering names
     * renumbers every later entry. For example, "Vm" is Poz_0 and "p" is Poz_5.
     */
    private static final String[] DEFAULT_KWDB_LIST = {"Vm", "Vb", "Qb", "Qm", "dp", "p", "t", "rez1", "rez2", "dl Qm", "gl Qm", "dl dp", "gl dp", "dl p", "gl p", "dl t", "gl t", "dl rez1", "gl rez1", "dl rez2", "gl rez2", "imp LF", "D", "DN", "alfatk", "alfatrm", "C1", "C2", "C3", "n-C4", "i-C4", "n-C5", "i-C5", "C6H14", "H2", "H2S", "He", "N2", "O2", "CO2", "C", "K1", "LR", "rom"};

    /**
     * kwdbRecordedStringList is read by fixed position: 0 Vb, 1 Vm, 2 Vb aw., 3 VE, 4 Qb, 5 Qm, 6
     * P, 7 T, 8 dP, and 9 to 11 for Rez 1 to 3. A missing position writes an empty value.
     * gmAddress must parse as an integer because it names the file.
     */
    public static boolean createGMConfigFile(String label, String filePath, String differenceBetweenTimeInAppAndGM, String dTauNrDP, List<DPElement> kwdbRecordedStringList, Nameplate nameplate, List<DPElement> dpDetalis, String gmAddress, String serverName, String portNumber, MacData macData) {

        try {
            // Only prints each index to standard output; nothing in this loop affects the file
            // content.
            for (DPElement kwdb : kwdbRecordedStringList) {
                System.out.println("KWDB PARAMS :: " + kwdb.getIndex());
            }

            // The registration period is written as [DTau] Time, and the gas day as BeginDay in
            // [Main].
            String dTauValue = String.valueOf(nameplate.getRegistration_period());
            String pDoby = String.valueOf(nameplate.getGas_day());

            /* Main body of GM file */

            String fileContent = "[Communication]\r\n" +
                    "Import=True\r\n" +
                    "Int_UDP=False\r\n" +
                    "Internet=True\r\n" +
                    "RPort=" + portNumber + "\r\n" +
                    "TelephoneNumber=" + serverName + "\r\n" +
                    "\r\n" +
                    "[DTau]\r\n" +
                    "Nr_Dp=" + dTauNrDP + "\r\n" +
                    "Time=" + dTauValue + "\r\n" +
                    "\r\n" +
                    "[GM2_DP]\r\n" +
                    "Inc_dP=" + getValueOrEmptyString(kwdbRecordedStringList, 8) + "\r\n" +
                    "Inc_P=" + getValueOrEmptyString(kwdbRecordedStringList, 6) + "\r\n" +
                    "Inc_Qb=" + getValueOrEmptyString(kwdbRecordedStringList, 4) + "\r\n" +
                    "Inc_Qm=" + getValueOrEmptyString(kwdbRecordedStringList, 5) + "\r\n" +
                    "Inc_Rez 1=" + getValueOrEmptyString(kwdbRecordedStringList, 9) + "\r\n" +
                    "Inc_Rez 2=" + getValueOrEmptyString(kwdbRecordedStringList, 10) + "\r\n" +
                    "Inc_Rez 3=" + getValueOrEmptyString(kwdbRecordedStringList, 11) + "\r\n" +
                    "Inc_T=" + getValueOrEmptyString(kwdbRecordedStringList, 7) + "\r\n" +
                    "Inc_Vb aw.=" + getValueOrEmptyString(kwdbRecordedStringList, 2) + "\r\n" +
                    "Inc_Vb=" + getValueOrEmptyString(kwdbRecordedStringList, 0) + "\r\n" +
                    "Inc_VE=" + getValueOrEmptyString(kwdbRecordedStringList, 3) + "\r\n" +
                    "Inc_Vm=" + getValueOrEmptyString(kwdbRecordedStringList, 1) + "\r\n" +
                    "Ind_dP=" + getMacIndex(macData.getDp()) + "\r\n" +
                    "Ind_P=" + getMacIndex(macData.getP()) + "\r\n" +
                    "Ind_Qb=" + getMacIndex(macData.getdVb()) + "\r\n" +
                    "Ind_Qm=" + getMacIndex(macData.getdVm()) + "\r\n" +
                    "Ind_Rez 1=" + getMacIndex(macData.getRez1()) + "\r\n" +
                    "Ind_Rez 2=" + getMacIndex(macData.getRez2()) + "\r\n" +
                    "Ind_Rez 3=" + getMacIndex(macData.getRez3()) + "\r\n" +
                    "Ind_T=" + getMacIndex(macData.getT()) + "\r\n" +
                    "Ind_Vb aw.=" + getMacIndex(macData.getVbaw()) + "\r\n" +
                    "Ind_Vb=" + getMacIndex(macData.getVb()) + "\r\n" +
                    "Ind_VE=" + getMacIndex(macData.getVE()) + "\r\n" +
                    "Ind_Vm=" + getMacIndex(macData.getVm()) + "\r\n" +
                    "Present=True\r\n";

            // Turns -1 indices into the no-data marker. Only values that are exactly -1 are
            // replaced, so a "-1" inside a longer port, server name or dTauNrDP stays as it is.
            // Sections appended after this line are not touched.
            fileContent = fileContent.replaceAll("=-1\r\n", "=65535\r\n");

            /* hardware part of GM file */

            fileContent = fileContent +
                    "\r\n" +
                    "[hardware]\r\n" +
                    "Brand=" + nameplate.getManufacturer() + "\r\n";

            // Each CRLF-separated line of the nameplate's other information becomes a key numbered
            // i * 2, so three lines give Comment_0, Comment_2 and Comment_4. Null text throws, and
            // the method returns false.
            String[] comment = nameplate.getOther_informations().split("\r\n");

            String commentToAdd = "";
            for (int i = 0; i < comment.length; i++) {
                commentToAdd += "Comment_" + i * 2 + "=" + comment[i] + "\r\n";
            }

            fileContent += commentToAdd +
                    "SerialNumber=" + nameplate.getSerial_number() + "\r\n" +
                    "Tab_DP=" + nameplate.getDp_versions() + "\r\n" +
                    "Tab_ZD=" + nameplate.getZd_versions() + "\r\n" +
                    "Type=" + nameplate.getDevice_type() + "\r\n";


            /* Jednostki part of GM file */

            fileContent += "\r\n[Jednostki]\r\n";

            // [Jednostki] gets a bracketed unit line only for channels that are present, so an
            // absent channel leaves no key.
            if (macData.getdVm() != null) {
                fileContent += "JQm=[" + macData.getdVm().getUnit() + "]\r\n";
            }

            if (macData.getP() != null) {
                fileContent += "JP=[" + macData.getP().getUnit() + "]\r\n";
            }

            if (macData.getT() != null) {
                fileContent += "JT=[" + macData.getT().getUnit() + "]\r\n";
            }

            if (macData.getDp() != null) {
                fileContent += "JDP=[" + macData.getDp().getUnit() + "]\r\n";
            }

            if (macData.getRez1() != null) {
                fileContent += "JR1=[" + macData.getRez1().getUnit() + "]\r\n";
            }

            if (macData.getRez2() != null) {
                fileContent += "JR2=[" + macData.getRez2().getUnit() + "]\r\n";
            }

            if (macData.getRez3() != null) {
                fileContent += "JR3=[" + macData.getRez3().getUnit() + "]\r\n";
            }

            // Adds the [KWDB] section. The [Main] text that follows takes Pressure from the unit
            // of the first dpDetalis entry named "p", or of entry 0 when none matches. An empty
            // dpDetalis throws at that point, so the method returns false.
            fileContent += getKWDBMeasurementDataForGMCfgFile(dpDetalis);

            /* Main, time and transmission parts of GM file */

            fileContent +=
                    "\r\n" +
                            "[Main]\r\n" +
                            "Address=" + gmAddress + "\r\n" +
                            "BeginDay=" + pDoby + "\r\n" +
                            "G2M=True\r\n" +
                            "GM2=True\r\n" +
                            "Label_W=" + label + "\r\n" +
                            "NZH=False\r\n" +
                            "Pressure=" + dpDetalis.get(findInDPSelectedName(dpDetalis, "p")).getUnit() + "\r\n" +
                            "\r\n" +
                            "[Time]\r\n" +
                            "T_offset=" + differenceBetweenTimeInAppAndGM + "\r\n" +
                            "\r\n" +
                            "[Transmision]\r\n" +
                            "Present=True\r\n" +
                            "Vbaw.=True\r\n" +
                            "VE=True\r\n"
            ;

            // The file name is the address prefix plus "_Cfg", with extension ".Ini", written as
            // UTF-8; for example, address 27 gives "AA_Cfg". The writer's boolean is returned
            // unchanged.
            return FileManager.createTextFile(fileContent, filePath, createMACFilePrefix(gmAddress) + GMFileManager.cfgTab_tag, GMFileManager.cfgTXTFile_extension, GMFileManager.PAGE_CODE);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    private static String getValueOrEmptyString(List<DPElement> kwdbRecordedStringList, int number) {
        try {
            // Gives "true" or "false" from the increment flag at that position. It gives an empty
            // value when the list is shorter than number + 1, is null, or the lookup fails in any
            // other way.
            return String.valueOf(kwdbRecordedStringList.get(number).isIncrementValue());
        } catch (Exception e) {
            return "";
        }
    }

    private static int getMacIndex(final DPElement dpElement) {
        // A null channel maps to the no-data number, while a getIndex that throws maps to 0, so
        // the two cases write different values.
        if (dpElement == null) {
            return GMFileManager.NO_DATA_NUMBER_IN_MAC_FILE;
        }

        try {
            return dpElement.getIndex();
        } catch (Exception e) {
            return 0;
        }
    }

    // Maps the address (mod 700) to a two-character file name prefix built from letters
    public static String createMACFilePrefix(String counter) {
        String result;
        // Integer.parseInt throws on a non-numeric address, and createGMConfigFile turns that into
        // false. An address of 0 or 700 gives "__", and 5 gives "E_" because 0x40 | 5 is 'E'.
        int counterNumber = Integer.parseInt(counter) % 700;
        if (counterNumber == 0) {
            result = "__";
        } else {
            if (counterNumber <= 26) {
                result = String.valueOf((char) (0x40 | counterNumber));
                result += "_";
            } else {
                // For 27, (27 - 1) / 26 is 1, giving 'A', and (27 - 1) % 26 + 1 is 1, also 'A', so
                // the prefix is "AA". For 699, 698 / 26 is 26, giving 'Z', and 698 % 26 + 1 is 23,
                // giving 'W', so the prefix is "ZW".
                int tempVal = (counterNumber - 1) / 26;
                result = String.valueOf((char) (0x40 | tempVal));
                tempVal = (counterNumber - 1) % 26;
                result += String.valueOf((char) (0x40 | (tempVal + 1)));
            }
        }
        return result;
    }

    private static String getKWDBMeasurementDataForGMCfgFile(List<DPElement> dpDetalis) {

        String KWDBMeasurementData = "\r\n[KWDB]\r\n";


        // For each default name, the first dpDetalis entry with exactly that name supplies Poz_i.
        // If the scan reaches the last entry without a match, Poz_i is 65535. An empty dpDetalis
        // never enters the inner loop, so the section is just its header.
        for (int i = 0; i < DEFAULT_KWDB_LIST.length; i++) {
            for (int j = 0; j < dpDetalis.size(); j++) {
                if (dpDetalis.get(j).getName().equals(DEFAULT_KWDB_LIST[i])) {
                    KWDBMeasurementData += "Poz_" + i + "=" + dpDetalis.get(j).getIndex() + "\r\n";
                    break;
                } else if (j == dpDetalis.size() - 1) {
                    KWDBMeasurementData += "Poz_" + i + "=65535\r\n";
                }
            }
        }

        return KWDBMeasurementData;
    }



    /**
     * Returns the position of the first entry whose name equals dpNameToFind exactly. When no
     * entry matches it returns 0, the same value as a match at position 0.
     */
    public static int findInDPSelectedName(List<DPElement> dpDetalis, String dpNameToFind) {
        for (int i = 0; i < dpDetalis.size(); i++) {
            if (dpDetalis.get(i).getName().equals(dpNameToFind)) {
                return i;
            }
        }
        return 0;
    }

}

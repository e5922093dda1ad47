/*
 * Builds the function 06 request that writes values into a KWDB table. The information field is
 * the element count, then the start index, then every value encoded one after another. getResponse
 * does not decode the reply; it only stores it and logs it.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions;

import java.util.ArrayList;

import pl.renrorex.andrzejewski.gazmodem.Utils.ConvertFunctions;

public class SetKWDB06 extends FactoryFunction {

    private String functionCode = "06";
    private String functionName = "Modyfikacja tablicy KWDB";

    SetKWDB06(int receptionAddress, String sender, int amountOfElements, int index, ArrayList<Integer> kwdbArrayList) {
        setFunctionName(functionName);
        setReception(receptionAddress);
        setSender(sender);
        setFunctionCode(functionCode);
        // amountOfElements is sent as given and is never compared with the size of kwdbArrayList.
        setInformation(ConvertFunctions.intToHexTwoPositions(amountOfElements) +
                       ConvertFunctions.intToWord(index) +
                       getHexKwdbArrayList(kwdbArrayList));
        setLength();
        setCrc();
    }

    void getResponse(byte[] data) {
        setData(data);
        showBuildedFrame("");
    }

    /**
     * Joins intToHexFourPositions of each entry in list order. An empty list gives "", so the
     * frame then carries only the count and the index.
     */
    private String getHexKwdbArrayList(ArrayList<Integer> kwdbArrayList) {
        String hexKwdbArrayList = "";

        for(int kwdbArrayItem: kwdbArrayList) {
            hexKwdbArrayList += ConvertFunctions.intToHexFourPositions(kwdbArrayItem);
        }

        return hexKwdbArrayList;
    }
}

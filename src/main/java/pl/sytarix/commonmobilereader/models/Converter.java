/*
 * Serializable holder for everything kept about one device: connection settings (IP address, port,
 * gmAddress), identity fields, a Nameplate, lists of DPElement, ZDElement and Event objects, plus
 * MacData and Details. The constructor stores every argument by reference, so later changes to a
 * passed list show through getDpElementList(). Serializing a Converter writes the whole nested
 * graph, so the List fields need serializable list implementations.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.List;

public class Converter implements Serializable {
    private String ipAddress;
    private int port;
    private int gmAddress;
    private String name;
    private String deviceIdentifier;
    private String password;
    private Nameplate nameplate;
    private List<DPElement> dpElementList;
    private List<ZDElement> zdElementList;
    private List<Event> eventList;
    private MacData macData;
    private Details details;

    public Converter(String ipAddress, int port, int gmAddress, String name, String deviceIdentifier, String password, Nameplate nameplate, List<DPElement> dpElementList, List<ZDElement> zdElementList, List<Event> eventList, MacData macData, Details details) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.gmAddress = gmAddress;
        this.name = name;
        this.deviceIdentifier = deviceIdentifier;
        this.password = password;
        this.nameplate = nameplate;
        this.dpElementList = dpElementList;
        this.zdElementList = zdElementList;
        this.eventList = eventList;
        this.macData = macData;
        this.details = details;
    }

    public List<DPElement> getDpElementList() {
        return dpElementList;
    }
}

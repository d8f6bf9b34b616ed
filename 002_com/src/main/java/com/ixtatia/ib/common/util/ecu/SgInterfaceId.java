/*
 * Lists the known SG interface names, each with the text id used to look it up.
 */
package com.ixtatia.ib.common.util.ecu;

public enum SgInterfaceId {
    Asam3dLink("Asam3d Link"), Identifikation("Identifikation"), Autoren_Schnittstelle("Autoren-Schnittstelle"),
    Namen("Namen"), EcuContextFwInfo("EcuContextFwInfo"), Fehlerbehandlung("Fehlerbehandlung"),
    ECU_RESET("ECU_RESET"), UseEthernetLink("useEthernetLink"), Kommunikation("Kommunikation"),
    DelayStopStartComm("DelayStopStartComm");

    private final String id;

    private SgInterfaceId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Matches the text id exactly and case-sensitively, not the constant name. For example,
     * "Autoren-Schnittstelle" matches but "Autoren_Schnittstelle" does not. A null key returns
     * false.
     */
    static boolean contains(String key) {
        for (SgInterfaceId val : SgInterfaceId.values()) {
            if (val.id.equals(key)) {
                return true;
            }
        }
        return false;
    }
}

package com.ixtatia.ib.scn.gui;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Table entry holding the SCN data of one ECU.
 */
final class ScnOfflineEcuTableEntry {

    private final String diogenesName;

    private final String scnPartnumber;

    private final String crc;

    /**
     * Linked list filled by copying in the constructor, so later changes to the caller's list do
     * not reach this entry.
     */
    private final List<String> softwarePartnumbers = Lists.newLinkedList();


    /**
     * @param diogenesname
     *            name when sending to scn server
     * @param scnPartnumber
     *            the scn number
     * @param crc
     *            the crc
     * @param softwarePartnumbers
     *            softwarestand of ecu
     */
    public ScnOfflineEcuTableEntry(String diogenesname, String scnPartnumber, String crc,
            List<String> softwarePartnumbers) {
        this.diogenesName = diogenesname;
        this.scnPartnumber = scnPartnumber;
        this.crc = crc;
        // A null list throws here. The getter returns this same list, so changes made through it
        // are visible in the entry.
        this.softwarePartnumbers.addAll(softwarePartnumbers);
    }


    /**
     * @return the name is used for SCN
     */
    public String getDiogenesName() {
        return this.diogenesName;
    }


    public String getScnPartnumber() {
        return this.scnPartnumber;
    }


    public String getCrc() {
        return this.crc;
    }


    public List<String> getSoftwarePartnumbers() {
        return this.softwarePartnumbers;
    }

}

/*
 * Plain mutable holder filled while the DTC groups are read; toString prints all three fields for
 * logging.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.initialStartupEcuDataProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DTC group of initialStartupEcuData.properties: its name, the name of its gateway ECU group and
 * its member groups, each with the names of its ECUs.
 */
public class DtcGroup {

    private String name;
    private String nameOfGatewayEcuGroup;
    /**
     * Starts as an empty HashMap, so getMembers returns null only after setMembers was given null;
     * the map is handed out and taken in without copying, so holder and callers share one map.
     */
    private Map<String, List<String>> members = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name of the member group holding the gateways, null when not configured
     */
    public String getNameOfGatewayEcuGroup() {
        return nameOfGatewayEcuGroup;
    }

    public void setNameOfGatewayEcuGroup(String nameOfGatewayEcuGroup) {
        this.nameOfGatewayEcuGroup = nameOfGatewayEcuGroup;
    }

    /**
     * @return the ECU names by member group name
     */
    public Map<String, List<String>> getMembers() {
        return members;
    }

    /**
     * Replaces the map reference itself, so later changes the caller makes to that map show up in
     * this group.
     */
    public void setMembers(Map<String, List<String>> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "DtcGroup [name=" + name + ", nameOfGatewayEcuGroup=" + nameOfGatewayEcuGroup + ", members=" + members + "]";
    }
}

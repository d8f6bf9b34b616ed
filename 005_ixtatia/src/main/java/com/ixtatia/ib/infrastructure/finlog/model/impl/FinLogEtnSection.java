/*
 * Gives typed access to the ETN section of the shared map. FIN_Internal, TTZ and SACode can be
 * read and written, ECU_REQUEST can only be read, and FIN_Vehicle can only be written.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.dcx.inifile.Section;

import java.util.Map;

public class FinLogEtnSection extends AbstractFinlogTopLevelSection implements IFinLogEtnSection {

    public FinLogEtnSection(Map<String, Section> finLogEntries) {
        super("ETN", finLogEntries);
    }

    @Override
    @Deprecated
    public void setFinVehicle(String finVehicle) {
        // Still stores FIN_Vehicle although the method is marked deprecated.
        setValue("FIN_Vehicle", finVehicle);
    }

    @Override
    public void setFinInternal(String finInternal) {
        setValue("FIN_Internal", finInternal);

    }

    @Override
    public String getFinInteral() {
        // Reads the same FIN_Internal key that setFinInternal writes, so a value set there is
        // returned here.
        return getValue("FIN_Internal");
    }

    @Override
    public String getTTZ() {
        return getValue("TTZ");
    }

    @Override
    public void setTTZ(String string) {
        setValue("TTZ", string);
    }

    @Override
    public String getSaCode() {
        return getValue("SACode");
    }

    @Override
    public void setSaCode(String string) {
        setValue("SACode", string);
    }

    @Override
    public String getEcuRequest() {
        return getValue("ECU_REQUEST");
    }

}

/*
 * Gives typed write access to the ATTRIB section of the shared map; setBaumuster stores its
 * argument under the key BM inside "[ATTRIB]".
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogAttribSection;
import com.dcx.inifile.Section;

import java.util.Map;

public class FinLogAttribSection extends AbstractFinlogTopLevelSection implements IFinLogAttribSection {

    public FinLogAttribSection(Map<String, Section> finLogEntries) {
        super("ATTRIB", finLogEntries);
    }

    @Override
    public void setBaumuster(String baumuster) {
        setValue("BM", baumuster);
    }
}

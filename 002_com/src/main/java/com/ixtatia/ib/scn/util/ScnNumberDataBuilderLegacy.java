/*
 * Turns the EcuScnData of a GetMScn response into ScnNumberDataLegacy. It keeps the group SCN, the
 * SCNs to write into the ECU and one SCN per part, dropping null and empty entries. The
 * constructor does all the filtering, and build only wraps the result.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse.EcuScnData.MScnPart;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnNumberDataLegacy;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

public class ScnNumberDataBuilderLegacy implements IBuilder<IScnNumberData> {
    private final String groupScn;
    private final List<String> scnVedoc = Lists.newArrayList();
    private final List<String> scnToWriteInEcu = Lists.newArrayList();

    public ScnNumberDataBuilderLegacy(final EcuScnData data) {
        // An empty group SCN becomes null, so an empty value and a missing value reach the data
        // object the same way.
        this.groupScn = Strings.emptyToNull(data.getGroupScn());
        // Collects the parts' SCNs in part order. A part whose SCN is null or empty contributes
        // nothing, so this list can be shorter than the parts list.
        for (MScnPart part : data.getMScnParts()) {
            if (!Strings.isNullOrEmpty(part.getScn())) {
                scnVedoc.add(part.getScn());
            }
        }
        for (String scnNumber : data.getScnsToWriteInEcu()) {
            if (!Strings.isNullOrEmpty(scnNumber)) {
                scnToWriteInEcu.add(scnNumber);
            }
        }
    }

    @Override
    public ScnNumberDataLegacy build() {
        // The arguments are passed as groupScn, then the SCNs to write, then the per-part SCNs.
        ScnNumberDataLegacy scnNumberData = new ScnNumberDataLegacy(groupScn, scnToWriteInEcu, scnVedoc);
        return scnNumberData;
    }
}

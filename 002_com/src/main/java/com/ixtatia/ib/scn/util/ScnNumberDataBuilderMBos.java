/*
 * Builds ScnNumberDataMbos from the new ECU coding of a target-state response. It keeps only the
 * group SCN and the SCNs to write into the ECU and, unlike the legacy builder, has no per-part
 * list.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding.TargetStateEcuCodingNew;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.ScnNumberDataMbos;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

public class ScnNumberDataBuilderMBos implements IBuilder<IScnNumberData> {
    private final String groupScn;
    private final List<String> scnToWriteInEcu = Lists.newArrayList();

    public ScnNumberDataBuilderMBos(final TargetStateEcuCodingNew newEcuCoding) {
        // The group SCN arrives as an Optional. An absent value and an empty string both end up as
        // null.
        if (newEcuCoding.getGroupScn().isPresent()) {
            this.groupScn = Strings.emptyToNull(newEcuCoding.getGroupScn().get());
        } else {
            this.groupScn = null;
        }

        for (String scnNumber : newEcuCoding.getScnsToWriteInEcu()) {
            // Entries that fail Check.isNotEmpty are dropped, and the rest keep their order.
            if (Check.isNotEmpty(scnNumber)) {
                scnToWriteInEcu.add(scnNumber);
            }
        }
    }

    @Override
    public ScnNumberDataMbos build() {
        ScnNumberDataMbos scnNumberData = new ScnNumberDataMbos(groupScn, scnToWriteInEcu);
        return scnNumberData;
    }
}

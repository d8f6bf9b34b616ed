package com.ixtatia.ib.vp.gui.resultView;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Data-model holding the ECU data for vpResultView.
 */
public class UpdateSwCalcResultViewEcuInfoModel {

    private final List<VpResultViewEcuData> ecuDataList = Lists.newLinkedList();

    /**
     * Provides the list of {@link VpResultViewEcuData} objects.
     */
    public List<VpResultViewEcuData> getEcuDataList() {
        // Returns the field itself rather than a copy. It is never null, and callers fill it in
        // place.
        return this.ecuDataList;
    }
}

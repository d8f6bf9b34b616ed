/*
 * Provider for the NO_NEW_FW result that gathers its messages in a list and passes them to
 * addRowToGui in one call. The first message always reports that no newer software was found. The
 * remaining messages depend on whether the ECU data reports an unfinished state.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.google.common.collect.Lists;

import java.util.List;

import javax.swing.JPanel;

final class EcuInfoProviderNoNewFw extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderNoNewFw() {
        super(FlashwareUpdateCalculationResult.NO_NEW_FW);
    }

    @Override
    public int addInfo(final JPanel panel, final VpResultViewEcuData ecuViewData, int initialRow,
            final ITextBlockMapper textBlockMapper) {
        int row = initialRow;
        List<String> messages = Lists.newArrayList();

        // This getText overload is called with a literal text alongside the block id, while
        // FW_IS_CURRENT below is fetched with the id alone.
        messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND, "Es wurde keine neuere Steuergeräte-Software gefunden."));

        // an unfinished ECU is reported as not programmed instead of up to date
        if (ecuViewData.isInUnfinishedState()) {
            messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.NOT_PROGRAMMED, "Das Steuergerät ist nicht programmiert."));
            messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE, "Wenden Sie sich bitte an das User Help Desk."));
        } else {
            messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.FW_IS_CURRENT));
        }

        // An unfinished ECU produces three messages and any other ECU produces two. The list is
        // converted to an array for the varargs call.
        row = addRowToGui(panel, row, messages.toArray(new String[messages.size()]));

        return row;
    }

}

/*
 * Provider for the two TR/EA-combination variants of the no-fitting-software result. It logs a
 * debug marker, then passes the documentation error and hotline texts to one varargs addRowToGui
 * call and returns that call's row. Unlike EcuInfoProviderNoFittingFw, it leaves out the
 * no-new-firmware message.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import javax.swing.JPanel;

final class EcuInfoProviderNoFittingFwTrEaCombi extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderNoFittingFwTrEaCombi() {
        super(FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION,
                FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION);
    }

    private final static IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderNoFittingFwTrEaCombi.class);

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData viewEcuData, int row, ITextBlockMapper textBlockMapper) {
        logger.debug("VP_RESULT_NO_FITTING_FLASHWARE, TR_EA_COMBINATION.");
        // Both texts go into a single call, so their layout is decided by addRowToGui.
        return addRowToGui(panel, row,
                textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR),
                textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE));
    }

}

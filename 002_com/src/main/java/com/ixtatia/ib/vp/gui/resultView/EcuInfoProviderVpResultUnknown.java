/*
 * Provider for the UNDEFINED result that adds one row holding the literal "VP_RESULT_UNKNOWN"
 * through addRowToGui and returns that method's next row; neither the ECU data nor the text block
 * mapper is used.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

/**
 * A provider for the unknown ECU diagnosis state.
 * 
 */
final class EcuInfoProviderVpResultUnknown extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderVpResultUnknown() {
        super(FlashwareUpdateCalculationResult.UNDEFINED);
    }

    /** {@inheritDoc} */
    @Override
    public int addInfo(final JPanel panel, final VpResultViewEcuData ecuViewData, final int row, final ITextBlockMapper textBlockMapper) {
        return addRowToGui(panel, row, new String[] { "VP_RESULT_UNKNOWN" });
    }

}

/*
 * Contract for result-specific ECU details: say which result a provider handles, and add rows from
 * a start row, returning the next free row.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

interface IVpResultSpecificEcuInfoProvider {

    boolean isResponsibleFor(FlashwareUpdateCalculationResult vpResult);

    int addInfo(JPanel panel, VpResultViewEcuData ecuViewData, int row,
            ITextBlockMapper textBlockMapper);

}

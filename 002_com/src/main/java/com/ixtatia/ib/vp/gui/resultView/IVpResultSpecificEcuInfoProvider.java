package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

/**
 * An {@link IVpResultSpecificEcuInfoProvider} is responsible to complete an ECUs
 * information panel with special circumstances.
 * 
 */
interface IVpResultSpecificEcuInfoProvider {

    /**
     * Adds rows to the panel starting at row and returns the next free row index.
     */
    public int addInfo(JPanel panel, VpResultViewEcuData ecuViewData, int row, ITextBlockMapper textBlockMapper);

    /**
     * Tells whether this provider handles the given calculation result.
     */
    public boolean isResponsibleFor(FlashwareUpdateCalculationResult calculationResult);
    
}

/*
 * Base for providers that add ECU details for a fixed set of update calculation results.
 * Subclasses pass the results they handle to the constructor, and isResponsibleFor tests
 * membership in that list. addRowToGui gives them a shared way to place one row of text.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

abstract class VpResultBaseEcuInfoProvider implements IVpResultSpecificEcuInfoProvider
{
    private final List<FlashwareUpdateCalculationResult> vpResults = Lists.newArrayList();


    protected VpResultBaseEcuInfoProvider(final FlashwareUpdateCalculationResult... vpResults)
    {
        super();
        // A null varargs array is treated as empty, so such a provider is responsible for no
        // result.
        this.vpResults.addAll(Arrays.asList(vpResults != null ? vpResults : new FlashwareUpdateCalculationResult[0]));
    }


    @Override
    public boolean isResponsibleFor(final FlashwareUpdateCalculationResult vpResult)
    {
        return this.vpResults.contains(vpResult);
    }


    /**
     * Places one text area spanning two columns at the given row and returns the next free row.
     * The post-increment hands the original row to both the text area and the constraints.
     * Example: row 3 places the text at 3 and returns 4.
     */
    protected final int addRowToGui(final JPanel panel, final int row, final String... texts)
    {
        int currentRow = row;
        panel.add(new IbBrowserTextArea(texts, currentRow),
            new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(
                2, 1));
        return currentRow;
    }
}

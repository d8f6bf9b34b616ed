/*
 * Adds to an ECU's grid panel the explanation shown for the TR_INVALID calculation result. The
 * rows are a problem line, an intro line, two bulleted causes, a blank spacer and a solution line.
 * All texts come from the text block mapper. addInfo starts at the given row, fills one row per
 * item and returns the next free row, so the caller can keep adding rows below.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.IbTextArea;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Class providing specific information for ECUs with a FW that does not match the vehicle.
 * 
 */
final class EcuInfoProviderTrInvalid extends VpResultBaseEcuInfoProvider {

    /**
     * Passes TR_INVALID to the base constructor; the other providers in this package do the same
     * with their own result value.
     */
    EcuInfoProviderTrInvalid() {
        super(FlashwareUpdateCalculationResult.TR_INVALID);
    }

    /** {@inheritDoc} */
    @Override
    public int addInfo(final JPanel panel, final VpResultViewEcuData ecuViewData, final int row, final ITextBlockMapper textBlockMapper) {
        int currentRow = row;
        // All five texts are fetched before any component is built; ecuViewData is not read by
        // this provider.
        String strTRvalidproblem = textBlockMapper.getText(VP_RESULT_TBIDs.SOFTWARENOTMATCHINGVEHICLE);
        String strTRvalidinfo = textBlockMapper.getText(VP_RESULT_TBIDs.PROBLEMANDSOLUTION);
        String strTRvalidcauseone = textBlockMapper.getText(VP_RESULT_TBIDs.WRONGECU);
        String strTRvalidcausetwo = textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR);
        String strTRvalidsoluion = textBlockMapper.getText(VP_RESULT_TBIDs.UHD);
        
        // Each cause gets its own white sub-panel with its own GridBagLayout, so the bullet and
        // its text sit side by side while the outer panel sees one component per cause.
        JPanel causeOne = new JPanel(new GridBagLayout());
        causeOne.setBackground(Color.WHITE);
        causeOne.setForeground(Color.BLACK);
        JPanel causeTwo = new JPanel(new GridBagLayout());
        causeTwo.setBackground(Color.WHITE);
        causeTwo.setForeground(Color.BLACK);
        
        JTextArea txtCauseOne = new IbTextArea(strTRvalidcauseone, 18.0f, false);
        JTextArea txtCauseTwo = new IbTextArea(strTRvalidcausetwo, 18.0f, false);
        // The bullet goes in column 0, anchored top-left, not stretched, with insets (5, 15, 0, 0)
        // so it lines up against the first text line.
        causeOne.add(new JLabel(IbIcons.getDot()), new EcuInfoPanelGBC(0, 0)
            .setSpan(1, 1)
            .setWeight(1.0, 1.0)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.NONE)
            .setInsets(5, 15, 0, 0)
            .setIPad(0, 0));
        // The text spans 100 columns and fills horizontally, so it takes the width left beside the
        // bullet.
        causeOne.add(txtCauseOne, new EcuInfoPanelGBC(1, 0)
            .setSpan(100, 1)
            .setWeight(1.0, 1.0)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.HORIZONTAL)
            .setInsets(0, 0, 0, 0)
            .setIPad(0, 0));
        
        // Same bullet and text layout as the first cause.
        causeTwo.add(new JLabel(IbIcons.getDot()), new EcuInfoPanelGBC(0, 0)
            .setSpan(1, 1)
            .setWeight(1.0, 1.0)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.NONE)
            .setInsets(5, 15, 0, 0)
            .setIPad(0, 0));
        causeTwo.add(txtCauseTwo, new EcuInfoPanelGBC(1, 0)
            .setSpan(100, 1)
            .setWeight(1.0, 1.0)
            .setAnchor(GridBagConstraints.NORTHWEST)
            .setFill(GridBagConstraints.HORIZONTAL)
            .setInsets(0, 0, 0, 0)
            .setIPad(0, 0));

        // Every outer row uses column 0, span 2 and zero weight, so rows stack across both columns
        // without taking spare space; each add post-increments currentRow.
        panel.add(new IbBrowserTextArea(new String[] { strTRvalidproblem }), new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(new IbBrowserTextArea(new String[] { strTRvalidinfo }), new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(causeOne, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(causeTwo, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        // empty line after list of options
        panel.add(new IbBrowserTextArea(new String[] { " " }), new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(new IbBrowserTextArea(new String[] { strTRvalidsoluion }), new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));

        // Example: called with row 4, rows 4 to 9 are filled and 10 is returned.
        return currentRow;
    }
    
}

/*
 * Adds the explanation for an ECU whose result is TR_INVALID to the caller's grid panel. It shows
 * a problem text, a heading text, two dot-bulleted causes, a blank spacer and a solution text, all
 * looked up through the text block mapper. Each cause is built as its own white sub-panel with a
 * dot icon beside a text area. The six outer rows are placed one after another from the given row,
 * and the next free row is returned so the caller can keep appending below.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.IbTextArea;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Chosen for an ECU when its result equals TR_INVALID, the value passed to the base constructor.
 */
final class EcuInfoProviderTrInvalid extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderTrInvalid() {
        super(FlashwareUpdateCalculationResult.TR_INVALID);
    }

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData ecuViewData, int row, ITextBlockMapper textBlockMapper) {
        // Advanced once per outer row added; starting at row 5, the six rows fill 5 to 10 and 11
        // is returned.
        int currentRow = row;
        String strTRvalidproblem = textBlockMapper.getText(VP_RESULT_TBIDs.SOFTWARENOTMATCHINGVEHICLE);
        String strTRvalidinfo = textBlockMapper.getText(VP_RESULT_TBIDs.PROBLEMANDSOLUTION);
        String strTRvalidcauseone = textBlockMapper.getText(VP_RESULT_TBIDs.WRONGECU);
        String strTRvalidcausetwo = textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR);
        String strTRvalidsoluion = textBlockMapper.getText(VP_RESULT_TBIDs.UHD);
        // The two cause panels get the same white background and black foreground, so they match
        // the surrounding white panel.
        JPanel causeOne = new JPanel(new GridBagLayout());
        causeOne.setBackground(Color.WHITE);
        causeOne.setForeground(Color.BLACK);
        JPanel causeTwo = new JPanel(new GridBagLayout());
        causeTwo.setBackground(Color.WHITE);
        causeTwo.setForeground(Color.BLACK);
        JTextArea txtCauseOne = new IbTextArea(strTRvalidcauseone, 18.0f, false);
        JTextArea txtCauseTwo = new IbTextArea(strTRvalidcausetwo, 18.0f, false);
        // The dot sits in the sub-panel's first cell, anchored top-left with a 5-pixel top inset
        // and a 15-pixel left inset, which indents the bullet.
        causeOne.add(new JLabel(IbIcons.getDot()), new EcuInfoPanelGBC(0, 0).setSpan(1, 1)
            .setWeight(1.0, 1.0).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.NONE)
            .setInsets(5, 15, 0, 0).setIPad(0, 0));
        // The cause text takes the next cell and fills horizontally, so long text uses the
        // remaining width beside the dot.
        causeOne.add(txtCauseOne, new EcuInfoPanelGBC(1, 0).setSpan(100, 1).setWeight(1.0, 1.0)
                .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 0)
                .setIPad(0, 0));
        causeTwo.add(new JLabel(IbIcons.getDot()), new EcuInfoPanelGBC(0, 0).setSpan(1, 1)
                .setWeight(1.0, 1.0).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.NONE)
                .setInsets(5, 15, 0, 0)
                .setIPad(0, 0));
        causeTwo.add(txtCauseTwo, new EcuInfoPanelGBC(1, 0).setSpan(100, 1).setWeight(1.0, 1.0)
                .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 0)
                .setIPad(0, 0));

        // Each outer row spans two columns, matching the title and value columns of the panel it
        // is added to.
        panel.add(new IbBrowserTextArea(strTRvalidproblem), new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
        panel.add(new IbBrowserTextArea(strTRvalidinfo), new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
        panel.add(causeOne, new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
        panel.add(causeTwo, new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
        // A single-space text area works as an empty line between the causes and the solution.
        panel.add(new IbBrowserTextArea(" "), new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
        panel.add(new IbBrowserTextArea(strTRvalidsoluion), new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));

        // The caller continues with this row, so returning the input row unchanged would make the
        // next content overlap.
        return currentRow;
    }

}

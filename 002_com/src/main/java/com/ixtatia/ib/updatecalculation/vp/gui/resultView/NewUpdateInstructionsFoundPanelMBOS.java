/*
 * Lays out the MB.OS result panel for the case where new updates were found, in a single
 * GridBagLayout column. From top to bottom it holds the flashing subheading, the coding
 * subheading, a spacer, the FIN flash data and the MB.OS and car package release lines. Those two
 * lines are built with updateAvailable true, so they use the "new" labels. A spacer, the safety
 * heading and hints, a question text for the programming business case only and a filler row
 * follow. Unlike the legacy panel, it adds no add-on notice and no telematic area. Both
 * subheadings choose their text by ECU count and are bold only when that count is nonzero.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

class NewUpdateInstructionsFoundPanelMBOS extends UpdateInstructionsPanelBase {

    private static final long serialVersionUID = 4959212710202032800L;

    public NewUpdateInstructionsFoundPanelMBOS(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, final ITextBlockMapper textBlockMapper, ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNewFlashwareContent");
        int currentRow = 0;

        add(createFlashingSubheadingArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        add(createCodingSubHeadingAura(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // Passing true selects the NEW_ version text blocks, and a missing release shows as "-".
        add(createTextArea(MbosVersionService.getMbosVersion(true, instructionInfoModel, textBlockMapper)), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        add(createTextArea(MbosVersionService.getCarPackageRelease(true, instructionInfoModel, textBlockMapper)), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));

        add(createSafetyHeading(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        // The returned row must be assigned back so the question rows start below the hints the
        // base class added.
        currentRow = addSafetyHintsArea(currentRow);
        if (IbBusinessCase.PROGRAMMING.equals(instructionInfoModel.getBusinessCase())) {
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.1));
            add(createTextArea(VP_RESULT_TBIDs.QUESTION), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0));
        }
        // This filler takes weighty 1.0 and pushes every row above it to the top of the panel.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setWeight(0.0, 1.0));
    }

    /**
     * @return the UI text area, which is used to display information about
     * coding release status
     */
    private IbBrowserTextArea createCodingSubHeadingAura() {
        final int codingEcuCount = getInstructionInfoModel().getCodingRelEcuCount();
        boolean makeBold = true;
        final String codingInfo;
        // With a count of 0 the not-found text stays in plain font, 1 gives the singular text and,
        // for example, 3 gives the plural text. Both found cases are bold.
        if (codingEcuCount == 0) {
            codingInfo = getText(VP_RESULT_TBIDs.NO_NEWER_CODINGDATA_FOUND);
            makeBold = false;
        } else if (1 == codingEcuCount) {
            codingInfo = getText(VP_RESULT_TBIDs.NEWER_CODINGDATA_FOUND_SINGULAR);
        } else {
            codingInfo = getText(VP_RESULT_TBIDs.NEWER_CODINGDATA_FOUND_PLURAL);
        }
        final IbBrowserTextArea txtArea = createTextArea(codingInfo);
        if (makeBold) {
            txtArea.setFontBold();
        }
        return txtArea;
    }

    /**
     * @return the UI text area, which is used to display status, if an new FW is
     * available for programming
     */
    private JTextArea createFlashingSubheadingArea() {
        final int progRelEcuCount = getInstructionInfoModel().getProgRelEcuCount();
        final String flashingInfo;
        boolean makeBold = true;
        // The same three-way choice uses the programming-relevant count: 0 gives NO_NEWER_FW_FOUND
        // in plain font, 1 gives the bold singular text and 2 or more give the bold plural text.
        if (progRelEcuCount == 0) {
            flashingInfo = getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND);
            makeBold = false;
        } else if (progRelEcuCount == 1) {
            flashingInfo = getText(VP_RESULT_TBIDs.NEWFWFOUND_SINGULAR);
        } else {
            flashingInfo = getText(VP_RESULT_TBIDs.NEWFWFOUND_PLURAL);
        }
        final IbBrowserTextArea txtArea = createTextArea(flashingInfo);
        if (makeBold) {
            txtArea.setFontBold();
        }
        return txtArea;
    }

}

/*
 * Builds the panel shown when new update instructions exist for MB.OS vehicles. Separate
 * subheadings report how many ECUs need new firmware and new coding. Lines follow for the MB.OS
 * version, the car package release and the total programming time. The rest matches the legacy
 * panel: an optional addon notice, a safety heading and hints, an optional telematics area and a
 * closing question for PROGRAMMING. Each subheading is bold only when its ECU count is not zero.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * 
 * This class is representing the panel that is shown if the vp result is the new update instructions for
 * vehicles with software components (MBOS vehicles).
 */
class NewUpdateInstructionsFoundPanelMBOS extends UpdateInstructionsPanelBase {

    /** Refer to the {@link Serializable} documentation for additional information regarding this attribute. */
    private static final long serialVersionUID = 4959212710202032800L;

    public NewUpdateInstructionsFoundPanelMBOS(final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel, final ITextBlockMapper textBlockMapper,
        final ComponentFactory componentFactory) {
        super(instructionInfoModel, textBlockMapper, componentFactory);
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        setName("VpResultViewNewFlashwareContent");
        int currentRow = 0;

        // The firmware subheading comes first, with the coding subheading directly below it.
        add(createFlashingSubheadingArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        add(createCodingSubHeadingAura(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));

        // MbosVersionService returns finished display text, with "-" or a hint when a version is
        // missing.
        add(createTextArea(MbosVersionService.getMbosVersion(instructionInfoModel, textBlockMapper)), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        add(createTextArea(MbosVersionService.getCarPackageRelease(instructionInfoModel, textBlockMapper)), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0));

        // Fixed prefix joined with the model's total programming time.
        add(createTextArea("Gesamtdauer: " + instructionInfoModel.getTotalProgrammingTime()), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(0.3, 0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
        // Optional addon row; weight 1,1 lets it grow.
        if (instructionInfoModel.isNewFWOnAddonAvailable()) {
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 1));
        }
        add(createSafetyHeading(), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));

        // Helpers may add several rows, so their returned row replaces currentRow.
        currentRow = addSafetyHintsArea(currentRow);

        currentRow = addOptionalTelematicCdArea(currentRow);
        // Calling equals on the constant means a null business case skips the question.
        if (IbBusinessCase.PROGRAMMING.equals(instructionInfoModel.getBusinessCase())) {
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0.1));
            add(createTextArea(VP_RESULT_TBIDs.QUESTION), new FlashwareInfoPanelGBC(0, currentRow++).setWeight(1, 0));
        }
        // The final filler takes leftover space, so it needs no increment.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setWeight(1, 1));
    }

    /**
     * Three cases: a count of 0 gives NO_NEWER_CODINGDATA_FOUND in plain text, 1 gives the
     * singular text in bold, and any other value, including a negative one, gives the plural text
     * in bold.
     */
    private IbBrowserTextArea createCodingSubHeadingAura() {
        int codingEcuCount = getInstructionInfoModel().getCodingRelEcuCount();
        String codingInfo;
        boolean makeBold;
        if (codingEcuCount == 0) {
            codingInfo = getText(VP_RESULT_TBIDs.NO_NEWER_CODINGDATA_FOUND);
            makeBold = false;
        } else {
            makeBold = true;
            if (1 == codingEcuCount) {
                codingInfo = getText(VP_RESULT_TBIDs.NEWER_CODINGDATA_FOUND_SINGULAR);
            } else {
                codingInfo = getText(VP_RESULT_TBIDs.NEWER_CODINGDATA_FOUND_PLURAL);
            }
        }
        IbBrowserTextArea txtArea = createTextArea(codingInfo);
        if (makeBold) {
            txtArea.setFontBold();
        }
        return txtArea;
    }

    /**
     * Same three-way choice for firmware. Unlike the legacy panel, 0 gets its own
     * NO_NEWER_FW_FOUND text, while 1 gives singular and any other value gives plural, both in
     * bold.
     */
    private JTextArea createFlashingSubheadingArea() {
        int progRelEcuCount = getInstructionInfoModel().getProgRelEcuCount();
        String flashingInfo;
        boolean makeBold;
        if (progRelEcuCount == 0) {
            flashingInfo = getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND);
            makeBold = false;
        } else {
            makeBold = true;
            if (progRelEcuCount == 1) {
                flashingInfo = getText(VP_RESULT_TBIDs.NEWFWFOUND_SINGULAR);
            } else {
                flashingInfo = getText(VP_RESULT_TBIDs.NEWFWFOUND_PLURAL);
            }
        }
        IbBrowserTextArea txtArea = createTextArea(flashingInfo);
        if (makeBold) {
            txtArea.setFontBold();
        }
        return txtArea;
    }

}

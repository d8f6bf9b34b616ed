package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Main panel for results with programming relevant ECUs.
 * <p>
 * Content:
 * <ul>
 * <li>Subheading
 * <li>FIN of Vehicle
 * <li>Notification for Addon ECU if any are present
 * <li>Safety relevant hints
 * <li>Telematic CDs if any are found
 * <li>Question text for the programming business case
 * </ul>
 * 
 */
class NewFlashwareFoundPanel extends JPanel {

    private static final long serialVersionUID = 4959212710202032800L;

    private final UpdateSwCalcResultViewFlashwareModel flashwareInfoModel;
    private final ITextBlockMapper textBlockMapper;
    /**
     * Read once when the class is loaded and shared by all instances, so a presenter color changed
     * later does not reach new panels.
     */
    private final static Color presBGColor = SwingDeliveryUI.getPresenterBackgroundColor();

    public NewFlashwareFoundPanel(final UpdateSwCalcResultViewFlashwareModel flashwareInfoModel,
            ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
        this.flashwareInfoModel = flashwareInfoModel;

        setBackground(Color.WHITE);

        setLayout(new GridBagLayout());

        setName("VpResultViewNewFlashwareContent");
        // Every section goes into its own grid row. Each add post-increments this counter so the
        // next section starts on the next free row.
        int currentRow = 0;

        // add subheading
        add(createSubheadingArea(), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.0));
        // Empty labels with a small vertical weight act as spacers between sections; they take a
        // share of spare height rather than a fixed gap.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));
        // Area for FIN
        add(createFinFlashDataArea(), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));
        // addon additional notifications
        if(flashwareInfoModel.isNewFWOnAddonAvailable()) {
            // Here the addon notice gets full vertical weight, so it shares spare height with the
            // bottom filler.
            add(new AddonNotificationPanel(), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0,
                    1.0));
        }

        // safety relevant hints
        add(createSafetyHeading(), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0));
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));

        // The helpers return the next free row, which must be carried forward. Reusing the old
        // value would put two components on the same row.
        currentRow = addSafetyHintsArea(currentRow);

        // Area for Telematic Codes
        currentRow = addOptionalTelematicCdArea(currentRow);

        // question text for the programming business case
        if(IbBusinessCase.PROGRAMMING.equals(flashwareInfoModel.getBusinessCase())) {
            // Shown only for the programming business case. Because equals is called on the
            // constant, a null business case simply skips the question.
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(1.0, 0.1));
            add(createTextArea(VP_RESULT_TBIDs.QUESTION, false), new FlashwareInfoPanelGBC(0, currentRow++).setSpan(2, 1).setWeight(
                    1.0, 0.0));
        }

        // The last filler takes full vertical weight, so all spare height collects below the
        // content and it stays at the top. Nothing follows, so the counter is not incremented.
        add(new JLabel(""), new FlashwareInfoPanelGBC(0, currentRow).setSpan(2, 1).setWeight(1.0, 1.0));
    }

    /**
     * Returns an IbBrowserTextArea with the configured background color.
     * 
     * @param textBlockId
     *            ID of the text block to use as text.
     * @param small
     *            use smaller font style
     * @return a text area with text specified by the textBlockId.
     */
    private IbBrowserTextArea createTextArea(final ITextBlock textBlockId, final boolean small) {
        // Resolves the text block through the mapper, then delegates to the String overload.
        return createTextArea(textBlockMapper.getText(textBlockId), small);
    }

    /**
     * 
     * returns an IbBrowserTextArea with the configured background color.
     * 
     * @param sText
     *            the text.
     * @param small
     *            use smaller font style
     * @return a text area with text specified by sText.
     */
    private IbBrowserTextArea createTextArea(final String sText, final boolean small) {
        return new IbBrowserTextArea(sText, presBGColor, small);
    }

    /**
     * Headline for the safety hints.
     * 
     * @return text area with heading font
     */
    private IbBrowserTextArea createSafetyHeading() {
        IbBrowserTextArea txtSafetyHeading = createTextArea(VP_RESULT_TBIDs.SAFETY_HINT, false);
        txtSafetyHeading.setFontHeading();
        return txtSafetyHeading;
    }

    /**
     * panel for FIN
     * 
     * @return the fin panel
     */
    private IbBrowserTextArea createFinFlashDataArea() {
        final String finLoadedFromVehicle = flashwareInfoModel.getFinLoadedFromVehicle();

        // Label and value are joined as "<FIN label>: <fin>". The model returns an empty FIN
        // instead of null, so an unknown FIN yields the label followed by ": ".
        final String strFin = textBlockMapper.getText(VP_RESULT_TBIDs.FIN) + ": " + finLoadedFromVehicle; //$NON-NLS-1$ //$NON-NLS-2$
        IbBrowserTextArea fintext = createTextArea(strFin, false);
        return fintext;
    }

    /**
     * returns the Subheading Text dependent on the number of programming relevant ecus that were found
     * 
     * @return the subheading text area
     */
    private JTextArea createSubheadingArea() {
        String txtSubheading = "";
        // Plural only for two or more ECUs. A count of 1, and also 0 when no calculation result
        // was available, takes the singular text.
        if(flashwareInfoModel.getProgRelEcuCount() > 1) {

            txtSubheading = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFWFOUND_PLURAL);
        }
        else {

            txtSubheading = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFWFOUND_SINGULAR);
        }
        JTextArea txtSubHeading = createTextArea(txtSubheading, false);
        return txtSubHeading;
    }

    /**
     * Optionally adds an area for the telematic codes, if any were found.
     * 
     * @param row
     *            first row to use
     * 
     * @return next free row index
     */
    private int addOptionalTelematicCdArea(int row) {
        int rowIndex = row;
        String telematikCds = flashwareInfoModel.getTotalTelCds();
        // The area is added only when the codes are neither null, empty nor the NOT_FOUND marker.
        // Otherwise the row index is returned unchanged.
        if(telematikCds != null && !"".equals(telematikCds) && !"NOT_FOUND".equals(telematikCds)) { //$NON-NLS-1$ //$NON-NLS-2$
            //empty line
            add(new JLabel(""), new FlashwareInfoPanelGBC(0, rowIndex++).setSpan(2, 1).setWeight(1.0, 0.1));

            String telematicString = textBlockMapper.getText(VP_RESULT_TBIDs.TELEMATIC);
            // The placeholders are matched as regular expressions, with the brace escaped. {0} is
            // replaced at its first occurrence only, {1} at every occurrence.
            telematicString = telematicString.replaceFirst("\\{0}", "Telematics");
            telematicString = telematicString.replaceAll("\\{1}", flashwareInfoModel.getTotalTelCds());
            add(createTextArea(telematicString, false), new FlashwareInfoPanelGBC(0, rowIndex++).setSpan(2, 1).setWeight(1.0,
                    0.0));
        }
        return rowIndex;
    }

    /**
     * Adds the Safety hints text blocks with counting numbers before.
     * 
     * @param row
     *            first row to use
     * @return next free row index
     */
    private int addSafetyHintsArea(int row) {
        int numberOfHints = 1;
        int rowIndex = row;
        // Each hint uses two cells on one row: a narrow number (weight 0.05, small font) in the
        // first column and the text (0.95) in the second. The row index advances only after the
        // text cell.
        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_ONBOARD_POWER_SUPPLY_CONNECT_CHARGER, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CONSUMER, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_DIAGPLUG, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CAR, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_SECURE_AREA_WITH_MOVABLE_PARTS, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(1, 1).setWeight(
                0.05, 0.0));
        add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_CLEAR_AREA_FROM_OBJECTS, false),
                new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(1, 1).setWeight(0.95, 0.0));

        // The motor hint is conditional and comes last, so it is numbered 7 after the six fixed
        // hints and never shifts their numbers.
        if(flashwareInfoModel.isShowMotorHint()) {
            add(createTextArea(String.valueOf(numberOfHints++), true), new FlashwareInfoPanelGBC(0, rowIndex).setSpan(
                    1, 1).setWeight(0.05, 0.0));
            add(createTextArea(VP_RESULT_TBIDs.SAFETYHINT_MOTOR, false), new FlashwareInfoPanelGBC(1, rowIndex++).setSpan(
                    1, 1).setWeight(0.95, 0.0));
        }

        return rowIndex;
    }

}

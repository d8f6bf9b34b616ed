/*
 * Swing panel for manual hardware part number entry, showing an error heading, report text, error
 * and remedy messages naming the ECU, a labelled text field and a format hint. The constructor
 * builds nothing. update clears the panel and rebuilds all of it from the view model, including a
 * new text field. Each document change on that field sends its full text to every registered
 * PartnumberInputListener, and the listener list survives rebuilds.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresentationContentBuilder;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.DocumentListenerAdapter;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

class HardwarePartnumberManualEntryContentPanel extends JPanel {
    /**
     * Null until the first update, so every method that touches the field needs update to have run
     * first; each update replaces it with a new instance.
     */
    private JTextField textfieldHwPartnumber;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;
    /**
     * Kept across rebuilds; it holds no nulls and no duplicates because add and remove check both.
     */
    private final List<PartnumberInputListener> partnumberInputListeners;

    HardwarePartnumberManualEntryContentPanel(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        this.partnumberInputListeners = Lists.newArrayList();
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
    }

    private void initPanel(IHardwarePartnumberManualEntryViewModel uiModel) {
        setLayout(new BorderLayout(0, 0));

        final JPanel headingPanel = ErrorPresentationContentBuilder.createHeadingPanelError(componentFactory, tbMapper);
        final JPanel textPanel = ErrorPresentationContentBuilder.createReportPanel(componentFactory, tbMapper);

        // The same message set is passed to both panels below, which differ only in the message
        // type they are built for.
        final ErrorCodeMessages errorCodeMessages = createMessages(tbMapper, uiModel.getEcuName());
        final JPanel errorContentPanel = ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory,
                tbMapper, ErrorCodeMessageType.ERROR, errorCodeMessages);
        final JPanel solutionPanel = ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory,
                tbMapper, ErrorCodeMessageType.REMEDY, errorCodeMessages);

        final JLabel lblHwSnrForInput = componentFactory.createLabel(tbMapper.getText(TBIDs.MB_SNR_HW_COLON));

        // The field starts with the "A" prefix, which the presenter strips before validating and
        // after which setFocusToTextfield places the caret.
        textfieldHwPartnumber = componentFactory.createTextField("A");
        textfieldHwPartnumber.setName("txtPartnumber");
        new TextFieldHwPartnumberInputColorHandler(textfieldHwPartnumber);

        // The format hint gets the same "A" prefix and the number 10 as its two arguments.
        final JLabel lblHwSnrFormat = componentFactory.createLabel(tbMapper
                .getText(TBIDs.VALID_SNR_FORMAT_DESCRIPTION, new String[]{"A", Integer.toString(10)}));

        final JPanel jPanel = IbPanelHelper.createPanelWithPassedComponents(new JComponent[]{
                headingPanel,
                textPanel,
                errorContentPanel,
                solutionPanel,
                lblHwSnrForInput,
                textfieldHwPartnumber,
                lblHwSnrFormat
        });
        add(jPanel, BorderLayout.CENTER);

        // The listener goes on the new field's document, so each rebuild needs this fresh
        // registration.
        setupTextFieldListener();
    }

    private void setupTextFieldListener() {
        textfieldHwPartnumber.getDocument().addDocumentListener(new DocumentListenerAdapter(textfieldHwPartnumber) {
            @Override
            protected void textUpdated() {
                // Listeners get the field's whole current text, not the change, once per update
                // reported through the adapter's textUpdated hook.
                partnumberInputListeners.forEach(listener ->
                listener.partnumberChanged(textfieldHwPartnumber.getText()));
            }
        });
    }

    private ErrorCodeMessages createMessages(ITextBlockMapper textBlockMapper, String ecuName) {
        // Builds two ERROR and two REMEDY entries; the first of each type is mapped text filled
        // with the ECU name, the second is handed over as a text id.
        final ErrorCodeMessages errorCodeMessages = new ErrorCodeMessages();

        // ERROR : MB-S.Nr. (HW) of the ECU could not be read.
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR,
                textBlockMapper.getText(TBIDs.MB_SNR_HW_COULD_NOT_BE_READ, new String[]{ecuName}));
        // ERROR : Request to Central System only possible with valid MB-S.Nr.
        // (HW).
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR,
                TBIDs.REQUEST_CENTRAL_SYSTEM_ONLY_POSSIBLE_WITH_VALID_MB_SNR_HW);
        // REMEDY: Read MB-S.Nr. (HW) manually on ECU cover.
        errorCodeMessages.addMessage(ErrorCodeMessageType.REMEDY,
                textBlockMapper.getText(TBIDs.READ_MB_SNR_HW_MANUALLY_ON_ECU_COVER, new String[]{ecuName}));
        // REMEDY: MB-S.Nr. (HW) can be found in ECU Protocol or VeDoc.
        errorCodeMessages.addMessage(ErrorCodeMessageType.REMEDY,
                TBIDs.MB_SNR_HW_CAN_BE_FOUND_IN_ECU_PROTOCOL_OR_VEDOC);

        return errorCodeMessages;
    }

    void update(IHardwarePartnumberManualEntryViewModel uiModel) {
        // removeAll comes first so the old components, including the old text field, are no longer
        // children of the panel before the new ones are added.
        removeAll();
        initPanel(uiModel);
    }

    public void setPartnumberInputFilter(DocumentFilter documentFilter) {
        // The filter is set on the current field's document only, so after another update it must
        // be set again; a document that is not an AbstractDocument gets no filter.
        if (textfieldHwPartnumber.getDocument() instanceof AbstractDocument) {
            ((AbstractDocument) textfieldHwPartnumber.getDocument()).setDocumentFilter(documentFilter);
        }
    }

    public String getEnteredHwPartnumber() {
        return textfieldHwPartnumber.getText();
    }

    void addPartnumberInputListener(PartnumberInputListener partnumberInputListener) {
        if (partnumberInputListener != null && !partnumberInputListeners.contains(partnumberInputListener)) {
            partnumberInputListeners.add(partnumberInputListener);
        }
    }

    void removePartnumberInputListener(PartnumberInputListener partnumberInputListener) {
        if (partnumberInputListener != null && partnumberInputListeners.contains(partnumberInputListener)) {
            partnumberInputListeners.remove(partnumberInputListener);
        }
    }

    void setFocusToTextfield() {
        // Position 1 puts the caret right after the initial "A", so typing continues the number;
        // this needs at least one character in the field.
        textfieldHwPartnumber.setCaretPosition(1);
        textfieldHwPartnumber.requestFocusInWindow();
    }
}

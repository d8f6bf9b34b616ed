/*
 * Swing panel for entering a hardware part number by hand, shown together with heading, report
 * text, error and remedy messages. The constructor only looks up the component factory and the
 * text-block mapper. All content, including the input field, is built by update(), which clears
 * the panel and rebuilds it from the view model. Each edit of the field sends the full current
 * text to every registered PartnumberInputListener. The presenter reads the value and moves the
 * focus through the public methods, which need update() to have run first.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresentationContentBuilder;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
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

/**
 * View implementation to enter HW partnumber manually
 *
 */
public class HardwarePartnumberManualEntryContentPanel extends JPanel {

    /**
     * Created anew by every initPanel call and null until update() has run, so the filter, getter
     * and focus methods must not be called before update().
     */
    private JTextField textfieldHwPartnumber;

    protected final ITextBlockMapper tbMapper;

    protected final ComponentFactory componentFactory;

    /**
     * A field of the panel, so registered listeners survive a rebuild by update(); the order of
     * registration is the order in which they are notified.
     */
    private final List<PartnumberInputListener> partnumberInputListeners = Lists
            .newArrayList();

    /**
     * Only fetches the services from the registry; no child components exist until update() is
     * called.
     */
    public HardwarePartnumberManualEntryContentPanel() {
        this.componentFactory = ServiceRegistry.INSTANCE
                .getService(GuiComponentService.class).getComponentFactory();

        this.tbMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();

    }

    /**
     * Builds the content top to bottom: heading, report text, error messages, remedies, then the
     * label, the input field and the format hint, all stacked by IbPanelHelper.
     */
    private void initPanel(IHardwarePartnumberManualEntryViewModel uiModel) {
        setLayout(new BorderLayout(0, 0));
        // heading
        JPanel headingPanel = ErrorPresentationContentBuilder
                .createHeadingPanelError(componentFactory, tbMapper);

        // info text
        JPanel textPanel = ErrorPresentationContentBuilder
                .createReportPanel(componentFactory, tbMapper);

        // error messages
        ErrorCodeMessages errorCodeMessages = createMessages(tbMapper,
                uiModel.getEcuName());

        // The same message set feeds both the error panel and the remedy panel; each call asks for
        // a different message type.
        JPanel errorContentPanel = ErrorPresentationContentBuilder
                .createMessagesTypePanel(componentFactory, tbMapper,
                        ErrorCodeMessageType.ERROR, errorCodeMessages);

        // remedies
        JPanel solutionPanel = ErrorPresentationContentBuilder
                .createMessagesTypePanel(componentFactory, tbMapper,
                        ErrorCodeMessageType.REMEDY, errorCodeMessages);

        // hw partnumber entry control elements
        JLabel lblHwSnrForInput = componentFactory
                .createLabel(tbMapper.getText(TBIDs.MB_SNR_HW_COLON));
        // The field starts with the text "A"; the presenter strips one leading A before
        // validating, and setFocusToTextfield places the caret after it.
        textfieldHwPartnumber = componentFactory.createTextField("A");
        textfieldHwPartnumber.setName("txtPartnumber");
        // the handler registers itself on the text field
        new TextFieldHwPartnumberInputColorHandler(textfieldHwPartnumber);

        // The format hint text block receives "A" and "10" as its two parameters.
        JLabel lblHwSnrFormat = componentFactory
                .createLabel(this.tbMapper.getText(
                        TBIDs.VALID_SNR_FORMAT_DESCRIPTION,
                        new String[] {"A", Integer.toString(10)}));

        JPanel jPanel = IbPanelHelper.createPanelWithPassedComponents(
                new JComponent[] {headingPanel, textPanel, errorContentPanel,
                        solutionPanel, lblHwSnrForInput, textfieldHwPartnumber,
                        lblHwSnrFormat});

        add(jPanel, BorderLayout.CENTER);

        // Must run after the field is created, because the listener is attached to the new field's
        // document; every rebuild attaches a fresh one.
        setupTextFieldListener();

    }

    private void setupTextFieldListener() {
        textfieldHwPartnumber.getDocument()
                .addDocumentListener(new DocumentListenerAdapter(
                        textfieldHwPartnumber) {

                    @Override
                    protected void textUpdated() {
                        // Fires on every insert, removal or change in the document and passes the
                        // whole current field text, not just the changed part.
                        partnumberInputListeners.forEach(
                                (PartnumberInputListener listener) -> listener
                                        .partnumberChanged(
                                                textfieldHwPartnumber.getText()));

                    }
                });
    }

    /**
     * Creates the scenario-specific error and remedy messages
     * 
     * @param tbMapper
     *            the given textblockmapper
     * @param ecuName
     *            the ECU name
     * @return the built error code messages
     */
    private ErrorCodeMessages createMessages(ITextBlockMapper tbMapper,
            String ecuName) {
        // Adds two errors and two remedies in display order; the first of each pair is resolved
        // with the ECU name inserted, the second is added by its text-block id with no parameters.
        ErrorCodeMessages errorCodeMessages = new ErrorCodeMessages();
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR,
                tbMapper.getText(TBIDs.MB_SNR_HW_COULD_NOT_BE_READ,
                        new String[] {ecuName}));
        errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR,
                TBIDs.REQUEST_CENTRAL_SYSTEM_ONLY_POSSIBLE_WITH_VALID_MB_SNR_HW);
        errorCodeMessages.addMessage(ErrorCodeMessageType.REMEDY,
                tbMapper.getText(
                        TBIDs.READ_MB_SNR_HW_MANUALLY_ON_ECU_COVER,
                        new String[] {ecuName}));
        errorCodeMessages.addMessage(ErrorCodeMessageType.REMEDY,
                TBIDs.MB_SNR_HW_CAN_BE_FOUND_IN_ECU_PROTOCOL_OR_VEDOC);
        return errorCodeMessages;
    }

    public void update(IHardwarePartnumberManualEntryViewModel uiModel) {
        // removeAll before initPanel keeps repeated updates from stacking copies of the content. A
        // document filter set on the old field is not carried over and must be set again.
        removeAll();
        initPanel(uiModel);
    }

    public void setPartnumberInputFilter(DocumentFilter documentFilter) {
        // Only an AbstractDocument accepts a filter; for any other document type the call does
        // nothing.
        if (textfieldHwPartnumber.getDocument() instanceof AbstractDocument)
            ((AbstractDocument) textfieldHwPartnumber.getDocument())
                    .setDocumentFilter(documentFilter);
    }

    public void addPartnumberInputListener(
            PartnumberInputListener partnumberInputListener) {
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per change.
        if ((partnumberInputListener != null)
                && !partnumberInputListeners.contains(partnumberInputListener))
            partnumberInputListeners.add(partnumberInputListener);
    }

    public void removePartnumberInputListener(
            PartnumberInputListener partnumberInputListener) {
        // Null or unregistered listeners are ignored.
        if ((partnumberInputListener != null)
                && partnumberInputListeners.contains(partnumberInputListener))
            partnumberInputListeners.remove(partnumberInputListener);
    }

    public String getEnteredHwPartnumber() {
        return textfieldHwPartnumber.getText();
    }

    public void setFocusToTextfield() {
        // Position 1 puts the caret after the prefilled "A"; Swing rejects this position if the
        // field holds no text.
        textfieldHwPartnumber.setCaretPosition(1);
        textfieldHwPartnumber.requestFocusInWindow();
    }
}

/*
 * Swing panel that rebuilds itself for each error it shows. update clears all children, installs a
 * GridBagLayout with a white background and stacks sub-panels one per row. The heading, report,
 * options and support hint panels get the next row whenever they are not null. Each of the four
 * message-type panels appears only when the error's messages contain that type, and the internal
 * details panel appears only when the presentation definition asks for it. The row counter is
 * passed through the helpers, so skipped panels take no row. An optional hyperlink listener, set
 * separately, is handed to the message panels and to the details editor pane.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.resolver.TextResolver;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextSmallConfiguration;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.google.common.base.Joiner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkListener;

/**
 * A content panel that displays an error view that contains:<ul>
 * <li>a heading panel,</li>
 * <li>a report panel with the error code,</li>
 * <li>one panel per message type (error, cause, remedy, hint) that has messages,</li>
 * <li>a choice options part,</li>
 * <li>a block with support instructions,</li>
 * <li>optionally the internal error details.</li>
 * </ul>
 * Use {@link #update(IbError, ErrorSessionInfo, OptionChangeListener, boolean)} to set the current data.
 */
@SuppressWarnings("javadoc")
class ErrorViewContentPanelMvp extends JPanel {

    private static final long serialVersionUID = 274388781160390426L;

    /**
     * Separator appended after the source and business-case fragments, so they read "Source: X,
     * BusinessCase: Y, Message: ..." once joined.
     */
    private static final String KOMMA_BLANK = ", ";

    /**
     * Side in pixels of the square spacer placed before each editor pane in the details panel.
     */
    private static final int DEFAULT_WIDTH = 5;

    /**
     * Looked up once in the constructor; used to resolve the heading, report, message and support
     * texts.
     */
    private final ITextBlockMapper tbMapper;

    /**
     * Looked up from the GUI component service once, when the instance is created, and shared by
     * every sub-panel this class builds.
     */
    private final ComponentFactory componentFactory = ServiceRegistry
            .INSTANCE
            .getService(GuiComponentService.class)
            .getComponentFactory();

    /**
     * Starts empty; panels read the value current when they are built, so setHyperlinkListener
     * must be called before update for the new panels to get the listener.
     */
    private Optional<HyperlinkListener> hyperlinkListener;

    ErrorViewContentPanelMvp() {
        tbMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        hyperlinkListener = Optional.empty();
    }

    /**
     * Discards all previous children first, so repeated calls show only the latest error. The
     * error and its error code definition are dereferenced without checks, so both must be
     * non-null.
     */
    public void update(
            IbError error,
            ErrorSessionInfo errorSessionInfo,
            OptionChangeListener optionsListener,
            boolean supportRetry) {
        removeAll();

        GridBagLayout gblControlPane = new GridBagLayout();
        gblControlPane.columnWeights = new double[] { Double.MIN_VALUE };
        this.setLayout(gblControlPane);

        this.setBackground(Color.white);

        final ErrorCodeDefinition errorCodeDefinition = error.getErrorCodeDefinition();
        final ErrorCodeMessages messages = errorCodeDefinition.getErrorCodeMessages();

        createContents(errorSessionInfo, optionsListener, supportRetry, gblControlPane, error, messages);

    }

    /**
     * The order of the calls fixes the vertical order. Example: an error with only ERROR and HINT
     * messages fills rows 0 heading, 1 report, 2 error, 3 hint, 4 options and 5 support hint, plus
     * 6 details when enabled.
     */
    private void createContents(
            ErrorSessionInfo errorSessionInfo,
            OptionChangeListener optionsListener,
            boolean supportRetry,
            GridBagLayout gblControlPane,
            IbError currentError,
            final ErrorCodeMessages messages) {
        // Post-increment at each add hands the current row to the panel and moves the counter on
        // for the next one.
        int nextRow = 0;

        // Header panel
        addContentPanel(
                nextRow++,
                ErrorPresentationContentBuilder
                        .createHeadingPanelError(componentFactory, tbMapper),
                gblControlPane);

        // Report panel with the error code
        addContentPanel(
                nextRow++,
                ErrorPresentationContentBuilder.createReportPanel(componentFactory, tbMapper, currentError.getErrorCode()),
                gblControlPane);

        // Error type messages panel
        nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.ERROR, messages, gblControlPane, nextRow);

        // Cause type messages panel
        nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.CAUSE, messages, gblControlPane, nextRow);

        // Remedy type messages panel
        nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.REMEDY, messages, gblControlPane, nextRow);

        // Hint type messages panel
        nextRow = createMessageTypeContentPanel(ErrorCodeMessageType.HINT, messages, gblControlPane, nextRow);

        // Options panel
        addContentPanel(nextRow++,
                new ErrorViewOptionsPanel(
                        currentError.getErrorWorkflowDefinition(),
                        componentFactory,
                        optionsListener,
                        supportRetry),
                gblControlPane);

        // Support hint panel
        addContentPanel(
                nextRow++,
                ErrorPresentationContentBuilder.createSupportHintPanel(componentFactory, tbMapper),
                gblControlPane);

        // Internal error information panel
        if (currentError.getErrorPresentationDefinition().isShowInternalErrorDetails()) {
            // Added last and only on request, so without it the support hint closes the view.
            addContentPanel(nextRow++,
                    createErrorDataPanel(
                            currentError),
                    gblControlPane);
        }
    }

    /**
     * Adds the panel for one message type at row only when messages has that type and returns the
     * next free row. Example: row 2 with CAUSE messages present returns 3; without them it returns
     * 2 unchanged.
     */
    private int createMessageTypeContentPanel(
            ErrorCodeMessageType type,
            final ErrorCodeMessages messages,
            GridBagLayout gblControlPane,
            int row) {
        int nextRow = row;
        if (messages.hasMessages(type)) {
            addContentPanel(nextRow++,
                    ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, tbMapper, type, messages,
                            hyperlinkListener),
                    gblControlPane);
        }

        return nextRow;
    }

    /**
     * A null panel is skipped silently; the caller has already advanced its counter. Constraints
     * place the panel in column 1 at the given row, give it all extra horizontal width (weight 1,
     * none vertically), fill both ways and add 5 pixels of internal vertical padding.
     */
    private void addContentPanel(final int nextRow, final JPanel panelToAdd, final GridBagLayout layout) {
        if (panelToAdd != null) {
            add(panelToAdd,
                    new ExtGridBagConstraints(1, nextRow).setWeight(1.0, 0)
                            .setSpan(1, 1)
                            .setIPad(0, 5).setInsets(new Insets(0, 0, 0, 0)).setFill(GridBagConstraints.BOTH));
        }
    }

    /**
     * Resolves only the ERROR-type messages to text, removes HTML from each and joins them with "
     * / ". Example: resolved "A" and "B" give "A / B"; an empty list gives an empty string.
     */
    private String prepareErrorMessageString(ErrorCodeDefinition errorCodeDefinition) {
        List<ErrorCodeMessage> messages = errorCodeDefinition.getErrorCodeMessages()
                .getMessages(ErrorCodeMessageType.ERROR);

        List<String> resolvedMessages = TextResolver.resolveMessages(messages);
        resolvedMessages = resolvedMessages.stream().map(message -> StringUtils.removeHtml(message)).collect(Collectors.toList());

        String joinedMessages = Joiner.on(" / ").join(resolvedMessages);

        return joinedMessages;
    }

    /**
     * Builds three HTML-labelled fragments and hands them to one inner panel; the outer box panel
     * only holds that single child.
     */
    private JPanel createErrorDataPanel(IbError error) {
        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // StringBuilder.append writes a null source as the text "null" rather than failing.
        String sourceText = new StringBuilder("<b>Source:</b> ").append(error.getErrorSource()).append(KOMMA_BLANK).toString();
        String businessCaseText = new StringBuilder("<b>BusinessCase:</b> ").append(error.getBusinessCase()).append(KOMMA_BLANK)
                .toString();
        String messageText = new StringBuilder("<b>Message:</b>  ")
                .append(prepareErrorMessageString(error.getErrorCodeDefinition())).toString();
        final JPanel internalErrorCode = createInternalErrorCodePanelWithoutCode(sourceText, businessCaseText, messageText);
        panel.add(internalErrorCode);

        return panel;
    }

    /**
     * The three fragments are concatenated into one HTML string, so the loop runs once. The item
     * gets a 5x5 spacer, an editor pane with the text, the optional hyperlink listener and
     * small-text styling, wrapped with glue.
     */
    private JPanel createInternalErrorCodePanelWithoutCode(
            final String source,
            final String businessCase,
            final String message) {
        JPanel internalErrorCodePanel = new JPanel();
        internalErrorCodePanel.setName("InternalErrorMessagePanel"); //$NON-NLS-1$
        internalErrorCodePanel.setLayout(new BoxLayout(internalErrorCodePanel, BoxLayout.PAGE_AXIS));
        internalErrorCodePanel.setBackground(Color.white);

        String errorInfo = StringUtils.asHtml(new StringBuilder(String.valueOf(source)).append(businessCase).append(message).toString());

        List<String> errorItems = Arrays.asList(errorInfo);

        // Larger gap above the whole block to separate it from the support hint panel.
        internalErrorCodePanel.add(Box.createRigidArea(IbPanelHelper.defaultSpaceBetweenAreasBig));
        for (final String errorItem : errorItems) {
            internalErrorCodePanel.add(Box.createRigidArea(new Dimension(DEFAULT_WIDTH, DEFAULT_WIDTH)));

            JEditorPane editorPane = componentFactory.createEditorPane();

            editorPane.setText(errorItem);
            // Attached only if a listener was set before this panel was built.
            hyperlinkListener.ifPresent(listener -> editorPane.addHyperlinkListener(listener));

            TextComponentConfigurator.configure(editorPane).as(new TextSmallConfiguration());

            internalErrorCodePanel.add(IbPanelHelper.wrapInPanelWithGlue(editorPane));
        }
        return internalErrorCodePanel;
    }

    /**
     * Passing null clears the listener through Optional.ofNullable; either way it takes effect
     * only on the next update.
     */
    public void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
        this.hyperlinkListener = Optional.ofNullable(hyperlinkListener);
    }

}

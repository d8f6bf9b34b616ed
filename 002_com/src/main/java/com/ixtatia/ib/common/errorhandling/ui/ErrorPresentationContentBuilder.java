/*
 * Static factory for the Swing panels that make up an error display: the heading, a message list
 * for each message type with an optional header, a report line carrying the error code, and a
 * support hint. A message panel gets its header from IErrorCodeMessageHeaderProvider, chosen by
 * message type and by how many messages that type holds. Its texts are resolved through
 * TextResolver and shown as a bulleted hyperlink list. ErrorPresenter also uses
 * generateErrorCodeExtension, so its status line shows the same code suffix.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessage;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.resolver.TextResolver;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.util.List;
import java.util.Optional;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang.StringUtils;

/**
 * The private constructor prevents instances; extending IbPanelHelper lets the inherited
 * wrapInPanelWithGlue be called without a class prefix.
 */
public final class ErrorPresentationContentBuilder extends IbPanelHelper {

    private ErrorPresentationContentBuilder() {}

    public static JPanel createMessagesTypePanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            ErrorCodeMessageType type, ErrorCodeMessages messages) {
        return createMessagesTypePanel(componentFactory, textBlockMapper, type, messages, Optional.empty());
    }

    /**
     * Returns a white vertical panel for one message type: an optional header above the bulleted
     * message list. A present hyperlink listener is handed on to the bullet panel.
     */
    static JPanel createMessagesTypePanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            ErrorCodeMessageType type, ErrorCodeMessages messages, Optional<HyperlinkListener> hyperlinkListener) {
        List<ErrorCodeMessage> messageList = messages.getMessages(type);

        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        Optional<String> header = getFittingHeader(textBlockMapper, type, messageList.size());
        if (header.isPresent()) {
            JLabel headerLabel = componentFactory.createLabel(header.get(), true);
            TextComponentConfigurator.configure(headerLabel).as(new SubHeadingConfiguration());
            panel.add(IbPanelHelper.wrapInPanelWithGlue(headerLabel));
        }

        // Each CRLF pair becomes <br/>, which keeps line breaks in markup; a lone \n is left
        // unchanged. Lists.transform returns a lazy view, so the replacement runs again each time
        // an element is read.
        List<String> resolvedMessages = TextResolver.resolveMessages(messageList);
        List<String> formattedMessages = Lists.transform(resolvedMessages,
                message -> StringUtils.replace(message, "\r\n", "<br/>"));

        JPanel messagePanel = IbPanelHelper.createBulletTextHyperlinkPanel(componentFactory, formattedMessages,
                hyperlinkListener);
        // Adding the enum name gives each type's message panel its own component name.
        messagePanel.setName("ErrorMessageTypePanel" + type.name());
        panel.add(messagePanel);

        return panel;
    }

    private static Optional<String> getFittingHeader(ITextBlockMapper textBlockMapper, ErrorCodeMessageType type,
            int size) {
        IErrorCodeMessageHeaderProvider headerProvider =
                IErrorCodeMessageHeaderProvider.Factory.getProvider(type, textBlockMapper);
        // multiple is true only when size exceeds 1: two or more messages get the plural header,
        // while zero or one message gets the singular header.
        Optional<String> header = headerProvider.getHeader(size > 1);
        return header;
    }

    public static ErrorHeadingPanel createHeadingPanelError(ComponentFactory componentFactory,
            ITextBlockMapper textBlockMapper) {
        return new ErrorHeadingPanel(componentFactory, textBlockMapper);
    }

    public static JPanel createReportPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        // Passing "undefined" makes generateErrorCodeExtension return an empty suffix, so only the
        // error message text is shown.
        return createReportPanel(componentFactory, textBlockMapper, "undefined");
    }

    /**
     * Lays out the error message text as a sub-heading, followed directly by the code suffix in
     * bold, in one row inside a vertical panel.
     */
    static JPanel createReportPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            String errorCode) {
        JPanel problemReportPanel = new JPanel();

        problemReportPanel.setLayout(new BoxLayout(problemReportPanel, BoxLayout.PAGE_AXIS));
        problemReportPanel.setBackground(Color.white);

        String strFehler = textBlockMapper.getText(TBIDs.ERROR_MESSAGE);
        String errorCodeExtension = generateErrorCodeExtension(errorCode);

        JLabel fehlerTextLabel = componentFactory.createLabel(strFehler, true);
        JLabel codeTextLabel = componentFactory.createLabel(errorCodeExtension, true);

        TextComponentConfigurator.configure(fehlerTextLabel).as(new SubHeadingConfiguration());
        TextComponentConfigurator.configure(codeTextLabel).as(new TextBoldConfiguration());

        JPanel panel = new JPanel();
        // With zero gaps the code suffix sits right after the message text, and leading alignment
        // with left-to-right orientation keeps the row at the left edge.
        FlowLayout layout = new FlowLayout(FlowLayout.LEADING, 0, 0);
        panel.setLayout(layout);
        panel.setBackground(Color.white);

        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        panel.add(fehlerTextLabel);
        panel.add(codeTextLabel);

        problemReportPanel.add(wrapInPanelWithGlue(panel));

        return problemReportPanel;
    }

    /**
     * Returns "" for null, empty or the placeholder "undefined"; for any other code, e.g. "E42",
     * it returns "(Code: E42)".
     */
    static String generateErrorCodeExtension(String errorCode) {
        String messageCode = "";
        if (!Strings.isNullOrEmpty(errorCode) && !"undefined".equals(errorCode)) {
            messageCode = "(Code: " + errorCode + ")";
        }
        return messageCode;
    }

    public static JPanel createSupportHintPanel(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        JLabel supportHintLabel =
                componentFactory.createLabel(tbMapper.getText(TBIDs.SUPPORT_CREATE_TICKET, TBIDs.SUPPORT), true);

        ImageIcon oneclickSupport = IbIcons.getOneclickSupport();

        JPanel supportHintPanel = new JPanel();
        supportHintPanel.setLayout(new BoxLayout(supportHintPanel, BoxLayout.LINE_AXIS));
        supportHintPanel.setBackground(Color.WHITE);

        supportHintLabel.setIcon(oneclickSupport);
        // The text is placed to the left of the icon with a 10-pixel gap, so the support icon
        // follows the hint text.
        supportHintLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        supportHintLabel.setIconTextGap(10);
        supportHintPanel.add(supportHintLabel);

        return supportHintPanel;
    }
}

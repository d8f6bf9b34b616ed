package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.HeadingAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class present and build message texts pane, equipped with icons if
 * necessary.
 *
 */
final class PresentationContentBuilder extends IbPanelHelper {

    /** constructor do nothing */
    private PresentationContentBuilder() {
        // There is a private constructor because the class is used only through its static
        // methods.
        super();
    }

    /**
     * Creates a panel with an optional header followed by the given text messages.
     * @param translatedHeader Header text for Info section (may be null if not wanted)
     * @param translatedTextMessages List with texts an icons of all messages of the section
     * @param componentFactory component factory
     * @param spaceBeetween number of spaces between single messages
     * @param spacesAfterAll number of spaces after section behind the messages.
     * @return A JPanel
     */
    static JPanel createTextMessagesPanel(
            String translatedHeader,
            List<TextMessage> translatedTextMessages,
            ComponentFactory componentFactory,
            int spaceBeetween,
            int spacesAfterAll) {

        final JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // A null header skips the label entirely; an empty string would still add an empty
        // sub-heading label.
        if (translatedHeader != null) {
            final JLabel headerLabel = componentFactory.createLabel(translatedHeader, true);
            TextComponentConfigurator.configure(headerLabel).as(new SubHeadingConfiguration());
            panel.add(IbPanelHelper.wrapInPanelWithGlue(headerLabel));
        }

        // The message panel is always added, even for an empty list, so the trailing spaces still
        // apply.
        final JPanel messagePanel = createIconTextMessagePanel(componentFactory, translatedTextMessages, spaceBeetween, spacesAfterAll);
        panel.add(messagePanel);

        return panel;
    }

    /**
     * Creates a standardized main heading panel. This panel shall be put on top
     * of every primary panel of presentation layer.
     *
     * @param heading The main heading.
     * @param iconDef The icon info.
     * @param componentFactory ComponentFactory
     * @return A JPanel
     */
    static JPanel createHeadingPanel(
                String heading,
                IInterruptInformationView.IconDef iconDef,
                ComponentFactory componentFactory) {
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.LINE_AXIS));
        mainPanel.setBackground(Color.white);
        final JPanel headingPanel = new JPanel();
        headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
        headingPanel.setBackground(Color.white);
        final JPanel subHeadingPanel = new JPanel();
        subHeadingPanel.setLayout(new BoxLayout(subHeadingPanel, BoxLayout.LINE_AXIS));
        subHeadingPanel.setBackground(Color.white);
        final JLabel iconLabel = componentFactory.createLabel();
        // For a null iconDef the label has no icon, but the 5 pixel gap below is still added, so
        // the heading text stays indented.
        iconLabel.setIcon(getImageIcon(iconDef));
        final JLabel txtHeading = componentFactory.createLabel(StringUtils.asHtml(heading));
        TextComponentConfigurator.configure(txtHeading).as(new HeadingAttentionConfiguration());
        subHeadingPanel.add(iconLabel);
        subHeadingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        subHeadingPanel.add(txtHeading);
        headingPanel.add(wrapInPanelWithGlue(subHeadingPanel));
        // One line of default spacing separates the heading from the content below it.
        headingPanel.add(Box.createRigidArea(defaultSpaceBetweenLines));
        mainPanel.add(headingPanel);
        return mainPanel;
    }

    /*
     * Creats the panel with messages. Every Message has and icon on his left side.
     */
    private static JPanel createIconTextMessagePanel(
            ComponentFactory componentFactory,
            List<TextMessage> contentMessages,
            int spaceBeetween,
            int spacesAfterAll
            ) {

        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBackground(Color.WHITE);

        for (final TextMessage message : contentMessages) {
            addMessage(componentFactory, panel, message, spaceBeetween);
        }
        // For zero or a negative count this adds nothing.
        for (int spacesIndex = 0; spacesIndex < spacesAfterAll; spacesIndex++) {
            addSpace(panel);
        }

        return panel;
    }

    private static void addSpace(final JPanel panel) {
        panel.add(Box.createRigidArea(defaultSpaceBetweenAreas));
    }

    /*
     * This method adds an Message of Type TextMessage to the given panel
     */
    private static void addMessage(
            ComponentFactory componentFactory,
            final JPanel panel,
            final TextMessage message,
            int spaces) {

        final JPanel editorPanePanel = new JPanel(new BorderLayout(0, 0));
        editorPanePanel.setBackground(Color.WHITE);

        final JEditorPane editorPane = componentFactory.createEditorPane();
        final String formattedtext = addHtmlFontToText(message.getText());
        editorPane.setText(formattedtext);

        final Optional<IInterruptInformationView.IconDef> optIcon = message.getIconDef();

        final JLabel iconLabel;
        // Without an icon an empty label still fills the WEST slot, so the text stays in CENTER
        // either way.
        if (optIcon.isPresent()) {
            iconLabel = componentFactory.createLabel(getImageIcon(optIcon.get()));
        } else {
            iconLabel = componentFactory.createLabel();
        }

        editorPanePanel.add(iconLabel, BorderLayout.WEST);
        editorPanePanel.add(editorPane, BorderLayout.CENTER);

        // The spaces come before each message, including the first. For example, 3 messages with 2
        // spaces give 6 spacer areas, two above each message.
        for (int spacesIndex = 0; spacesIndex < spaces; spacesIndex++) {
            addSpace(panel);
        }

        panel.add(editorPanePanel);
    }

    private static String addHtmlFontToText(String hintText) {
        // The text is wrapped with the delivery UI's standard font name, so message text matches
        // the rest of the UI.
        return StringUtils.addHtmlFontToText(hintText, SwingDeliveryUI.getStandardFont().getFontName(), 5);
    }

    private static ImageIcon getImageIcon(IInterruptInformationView.IconDef iconDef) {

        ImageIcon icon = null;
        // A null iconDef returns null instead of reaching the switch, which would throw a
        // NullPointerException on null.
        if (iconDef != null) {
            switch(iconDef) {
            case EXIT:
                icon = IbIcons.getExit();
                break;
            case WARN:
                icon = IbIcons.getWarning();
                break;
            case INFO:
                icon = IbIcons.getInfo();
                break;
            case DOT:
                icon = IbIcons.getDot();
                break;
            // This is unreachable for the four current constants. It only fires for a constant
            // added to IconDef without a case here.
            default:
                throw new IllegalArgumentException("undefined icon definition: " + iconDef.name());
            }
        }

        return icon;
    }
}

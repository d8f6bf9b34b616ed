package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.HeadingAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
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
 * Static helpers that build the white, vertically stacked panels of the interrupt view. The
 * spacing constants and wrapInPanelWithGlue are inherited from IbPanelHelper.
 */
final class PresentationContentBuilder extends IbPanelHelper {

	/**
	 * Only static methods are used, so the class is never instantiated.
	 */
	private PresentationContentBuilder() {

	}

	/**
	 * Creates a {@link JPanel} containing all text messages (with {@link TextMessage#getText()} and {@link TextMessage#getIcon()}) with
	 * the specified margins before and after all {@link TextMessage}s.
	 * @param translatedHeader may be <code>null</code> - if set, a {@link JPanel} with a header is created.
	 * @param translatedTextMessages text messages with optional icons
	 * @param componentFactory factory to get GUI elements
	 * @param spaceBeetween number of empty lines between text messages
	 * @param spacesAfterAll number of empty lines after text messages
	 * @return text message {@link JPanel}
	 */
	static JPanel createTextMessagesPanel(String translatedHeader,
			List<TextMessage> translatedTextMessages,
			ComponentFactory componentFactory,
			int spaceBeetween,
			int spacesAfterAll) {
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		// A null header leaves out the header row only. The message panel is added in every case.
		if (translatedHeader != null) {
			JLabel headerLabel = componentFactory.createLabel(translatedHeader, true);
			TextComponentConfigurator.configure(headerLabel).as(new Configurator[]{new SubHeadingConfiguration()});
			panel.add(wrapInPanelWithGlue(headerLabel));
		}
		// PAGE_AXIS stacks top to bottom, so the messages sit below the optional header.
		JPanel messagePanel = createIconTextMessagePanel(componentFactory, translatedTextMessages, spaceBeetween, spacesAfterAll);
		panel.add(messagePanel);
		return panel;
	}

	/**
	 * Creates the <code>JPanel</code> with the heading <code>JPanel</code>.
	 * @param heading String heading
	 * @param imageIcon ImageIcon for the icon
	 * @param componentFactory ComponentFactory
	 * @return <code>JPanel</code> with the heading <code>JPanel</code>
	 */
	static JPanel createHeadingPanel(String heading, ImageIcon imageIcon,
			ComponentFactory componentFactory) {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.LINE_AXIS));
		mainPanel.setBackground(Color.WHITE);
		JPanel headingPanel = new JPanel();
		headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
		headingPanel.setBackground(Color.WHITE);
		JPanel subHeadingPanel = new JPanel();
		subHeadingPanel.setLayout(new BoxLayout(subHeadingPanel, BoxLayout.LINE_AXIS));
		subHeadingPanel.setBackground(Color.white);
		JLabel iconLabel = componentFactory.createLabel();
		iconLabel.setIcon(imageIcon);
		JLabel txtHeading = componentFactory.createLabel(StringUtils.asHtml(heading));
		TextComponentConfigurator.configure(txtHeading).as(new Configurator[]{new HeadingAttentionConfiguration()});
		subHeadingPanel.add(iconLabel);
		// 5-pixel horizontal gap between the icon and the heading text.
		subHeadingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		subHeadingPanel.add(txtHeading);
		headingPanel.add(wrapInPanelWithGlue(subHeadingPanel));
		// Vertical gap below the heading row.
		headingPanel.add(Box.createRigidArea(defaultSpaceBetweenLines));
		mainPanel.add(headingPanel);
		return mainPanel;
	}

	/**
	 * Creates the panel for optional messages to inform the user.
	 * @param componentFactory the component factory
	 * @param contentMessages {@link List} of {@link TextMessage}
	 * @param spaceBeetween number of empty lines between text messages
	 * @param spacesAfterAll number of empty lines after text messages
	 * @return panel for optional messages
	 */
	private static JPanel createIconTextMessagePanel(
			ComponentFactory componentFactory,
			List<TextMessage> contentMessages,
			int spaceBeetween,
			int spacesAfterAll) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBackground(Color.WHITE);
		// The spaceBeetween gaps are placed before every message, including the first. Example: 3
		// messages, spaceBeetween 1, spacesAfterAll 2 gives gap, msg, gap, msg, gap, msg, gap,
		// gap. An empty list yields only the trailing gaps.
		for (TextMessage message : contentMessages) {
			addMessage(componentFactory, panel, message, spaceBeetween);
		}
		// Zero or a negative count adds no trailing gap.
		for (int spacesIndex = 0; spacesIndex < spacesAfterAll; spacesIndex++) {
			addSpace(panel);
		}
		return panel;
	}

	/**
	 * Adds an empty space to the given panel
	 * @param panel Panel to add the space
	 */
	private static void addSpace(JPanel panel) {
		panel.add(Box.createRigidArea(defaultSpaceBetweenAreas));
	}

	/**
	 * Add a message with optional icon to the panel, spaces lines are added before the message
	 * @param componentFactory the component factory
	 * @param panel the panel to add messages
	 * @param message {@link TextMessage}
	 * @param spaces spaces added before the message
	 */
	private static void addMessage(
			ComponentFactory componentFactory,
			JPanel panel,
			TextMessage message,
			int spaces) {
		// BorderLayout gives the icon its own width on the WEST side, and the text takes the
		// remaining width in CENTER.
		JPanel editorPanePanel = new JPanel(new BorderLayout(0, 0));
		editorPanePanel.setBackground(Color.WHITE);
		JEditorPane editorPane = componentFactory.createEditorPane();
		String formattedtext = addHtmlFontToText(message.getText());
		editorPane.setText(formattedtext);
		Optional<ImageIcon> optIcon = message.getIcon();

		JLabel iconLabel;
		// Without an icon, an empty label is still placed in WEST.
		if(optIcon.isPresent()) {
			iconLabel = componentFactory.createLabel(optIcon.get());
		} else {
			iconLabel = componentFactory.createLabel();
		}
		editorPanePanel.add(iconLabel, BorderLayout.WEST);
		editorPanePanel.add(editorPane, BorderLayout.CENTER);
		// Gaps go into the outer panel before this row, not into the row itself.
		for (int spacesIndex = 0; spacesIndex < spaces; spacesIndex++) {
			addSpace(panel);
		}
		panel.add(editorPanePanel);
	}

	/**
	 * Wraps the text using the standard UI font's name and the fixed value 5 passed to
	 * StringUtils.
	 */
	private static String addHtmlFontToText(String hintText) {
		return StringUtils.addHtmlFontToText(hintText,
				SwingDeliveryUI.getStandardFont().getFontName(), 5);
	}

}

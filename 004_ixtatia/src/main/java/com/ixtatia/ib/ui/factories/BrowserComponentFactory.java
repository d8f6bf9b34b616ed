/*
 * Implements the ComponentFactory contract by creating browser-styled Swing components, mostly by
 * delegating to the AbstractBrowserFactoryProvider held by each instance. A few methods construct
 * components directly instead: the text area overloads that take text, both text field overloads,
 * the no-argument check box and the dummy button. Every button is made by the private
 * createButton, which attaches a ButtonSizeAdapter before the public overloads set text, icon,
 * size or action. The line-wrap overloads turn text into HTML before creating the label or check
 * box. Bullet labels add a dot icon to a regular label.
 */
package com.ixtatia.ib.ui.factories;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.config.ButtonSizeAdapter;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserCheckBoxInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextFieldInDia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

public class BrowserComponentFactory implements ComponentFactory {

	/**
	 * Provider fetched once when the instance is created; every delegated method uses this same
	 * reference.
	 */
	private final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    @Override
    public JPanel createPresentationPane() {
        return factory.createPresentationPane();
    }

    @Override
    public JScrollPane createScrollPane() {
        return factory.createBrowserScrollPane();
    }

    @Override
    public JScrollPane createScrollPane(final Component comp) {
        return factory.createBrowserScrollPane(comp);
    }

    /**
     * Shared start of all public button overloads. The listener is registered before any caller
     * sets text, icon or action, so the property change events those setters fire reach it.
     */
    private JButton createButton() {
		final BrowserButton button = factory.createBrowserButton();
		button.addPropertyChangeListener(new ButtonSizeAdapter());
		return button;
	}

    @Override
    public JButton createButton(final String string) {
		final JButton button = createButton();
		button.setText(string);
		return button;
	}

    @Override
    public JButton createButton(final Icon icon) {
		final JButton button = createButton();
		button.setIcon(icon);
		return button;
	}

    @Override
    public JButton createButton(final Dimension size) {
		final JButton button = createButton();
		// Setting preferred, maximum and minimum to the same size keeps layout managers that
		// honour these hints from stretching or shrinking the button.
		button.setPreferredSize(size);
		button.setMaximumSize(size);
		button.setMinimumSize(size);
		return button;
	}

    @Override
    public JButton createButton(final Action action) {
		final JButton button = createButton();
		// setAction takes the text, icon and enabled state from the action, and those changes fire
		// property events to the adapter added in createButton.
		button.setAction(action);
		return button;
	}

	@Override
	public Box.Filler createDummyButton() {
		// Invisible placeholder that takes at least one button's space and may grow up to
		// BUTTON_SIZE_MAX, so it can stand where a button would be.
		final Dimension minSize = LookAndFeel.BUTTON_SIZE;
		final Dimension prefSize = LookAndFeel.BUTTON_SIZE;
		final Dimension maxSize = LookAndFeel.BUTTON_SIZE_MAX;
		return new Box.Filler(minSize, prefSize, maxSize);
	}

    @Override
    public JLabel createLabel() {
		return factory.createBrowserLabel();
	}

    @Override
    public JLabel createLabel(final String aLabel) {
		return factory.createBrowserLabel(aLabel);
	}

    @Override
    public JLabel createLabel(final Icon anIcon) {
		return factory.createBrowserLabel(anIcon);
	}

	@Override
	public JLabel createLabel(final Icon anIcon, final int aHorizontalAlignment) {
		// The alignment is applied after creation, so it overrides whatever the provider set.
		final JLabel label = factory.createBrowserLabel(anIcon);
		label.setHorizontalAlignment(aHorizontalAlignment);
		return label;
	}

    @Override
	public JLabel createLabel(final String aLabel, final boolean aLineWrap) {
        String textToSet = aLabel;
        // Only with line wrap is the text converted by StringUtils.asHtml; otherwise it is passed
        // on exactly as given.
        if (aLineWrap) {
            textToSet = StringUtils.asHtml(aLabel);
        }
        return factory.createBrowserLabel(textToSet);
    }

    @Override
    public JLabel createLabel(final String aLabel, final int aHorizontalAlignment) {
        // Goes through the single-argument overload, so the label still comes from the provider.
        final JLabel label = createLabel(aLabel);
        label.setHorizontalAlignment(aHorizontalAlignment);
        return label;
    }

	@Override
	public JLabel createHeaderLabel() {
		return factory.createBrowserWindowLabel();
	}

    @Override
    public JLabel createBulletLabel(final String aLabel) {
        final JLabel bulletLabel = createLabel(aLabel);
        // The dot icon is set on the finished label, replacing any icon the provider set.
        bulletLabel.setIcon(IbIcons.getDot());
        return bulletLabel;
    }

    @Override
    public JLabel createBulletLabel(final String aLabel, final boolean aLineWrap) {
        final JLabel bulletLabel = createLabel(aLabel, aLineWrap);
        bulletLabel.setIcon(IbIcons.getDot());
        return bulletLabel;
    }

    @Override
	public JLabel createBulletLabel(final String aLabel,
                                    final boolean aLineWrap, final int anIconPosition) {
        final JLabel bulletLabel = createLabel(aLabel, aLineWrap);
        bulletLabel.setIcon(IbIcons.getDot());
        // anIconPosition goes to setVerticalTextPosition, so it places the text vertically
        // relative to the dot icon rather than moving the icon.
        bulletLabel.setVerticalTextPosition(anIconPosition);
        return bulletLabel;
    }

	@Override
	public JTextArea createTextArea() {
		// Without initial text the provider's text area is used; the overloads that take text
		// build an IbBrowserTextArea directly.
		return factory.createBrowserTextArea();
	}

	@Override
	public JTextArea createTextArea(final String aText) {
		return new IbBrowserTextArea(aText);
	}

	@Override
	public JTextArea createTextArea(final String aText, final boolean anUseLineWrap) {
		return new IbBrowserTextArea(aText, anUseLineWrap);
	}

	@Override
	public JTextField createTextField(final String aText) {
		// Text fields are built directly as BrowserTextFieldInDia, not through the provider.
		return new BrowserTextFieldInDia(aText);
	}

	@Override
	public JTextField createTextField() {
		return new BrowserTextFieldInDia();
	}

	@Override
	public JTable createTable(final TableModel tableModel) {
		return factory.createBrowserTable(tableModel);
	}

    @Override
    public JRadioButton createRadioButton() {
        return factory.createBrowserRadioButton();
    }

    @Override
    public JRadioButton createRadioButton(final String aLabel) {
        return factory.createBrowserRadioButton(aLabel);
    }

	@Override
	public JCheckBox createCheckBox() {
		// Unlike the overloads with a label or an action, the empty check box is built directly as
		// BrowserCheckBoxInDia.
		return new BrowserCheckBoxInDia();
	}

	@Override
	public JCheckBox createCheckBox(final String aLabel) {
		return factory.createBrowserCheckBox(aLabel);
	}

	@Override
	public JCheckBox createCheckBox(final String aLabel, final boolean aLineWrap) {
		String textToSet = aLabel;
		// Same line-wrap rule as createLabel(String, boolean): HTML conversion only when
		// requested.
		if (aLineWrap) {
			textToSet = StringUtils.asHtml(aLabel);
		}
		return factory.createBrowserCheckBox(textToSet);
	}

	@Override
	public JCheckBox createCheckBox(final Action anAction) {
		return factory.createBrowserCheckBox(anAction);
	}

	@Override
	public JComboBox createComboBox() {
        return factory.createBrowserComboBox();
	}

    @Override
    public JComboBox createComboBox(final Object[] values) {
        return factory.createBrowserComboBox(values);
    }

	@Override
	public JEditorPane createEditorPane() {
		return factory.createEditPaneBrowser();
	}

    @Override
    public JProgressBar createProgressBar(final int minimum, final int maximum) {
        return factory.createBrowserProgressBar(minimum, maximum);
    }

    @Override
    public JTable createTable(final String[][] tableData, final String[] columnNames) {
        return factory.createBrowserTable(tableData, columnNames);
    }

	@Override
	public Border createBrowserCellBorder(final Color color, final int thickness, final int space) {
		return factory.createBrowserCellBorder(color, thickness, space);
	}

	@Override
	public BrowserPresenterControlPane createBrowserPresenterControlPane(final SwingPresenter swingPresenter) {
		return factory.createBrowserPresenterControlPane(swingPresenter);
	}

	@Override
	public JSplitPane createSplitPane(final int newOrientation, final Component newLeftComponent,
									  final Component newRightComponent) {
		// newOrientation is passed through unchanged, so it takes the JSplitPane orientation
		// constants.
		return factory.createBrowserSplitPane(newOrientation, newLeftComponent, newRightComponent);
	}
}

package com.ixtatia.ib.ui.components;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JScrollPane;

/**
 * Factory for button pane elements. Buttons come back sized for the button pane, and
 * createDummyButton returns an empty Box.Filler that takes a button's slot without being
 * clickable, so a row of buttons keeps its alignment when one position is left empty.
 */
public interface ButtonPaneComponentFactory {

	/**
	 * Creates a {@code JScrollPane}.
	 * 
	 * @return The created {@code JScrollPane}.
	 */
	JScrollPane createScrollPane();

	/**
	 * Creates a {@code JScrollPane} with the given component.
	 * 
	 * @param comp
	 *            The component to add to the scroll viewport
	 * 
	 * @return The created {@code JScrollPane}.
	 */
	JScrollPane createScrollPane(Component comp);

	/**
	 * Creates a dummy button for the button pane (no action).
	 * 
	 * @return The created button.
	 */
	Box.Filler createDummyButton();

	/**
	 * Creates a button with the given text (provides correct size for button pane).
	 * 
	 * @param text
	 *            The button's text.
	 * 
	 * @return The created button.
	 */
	JButton createButton(String text);

	/**
	 * Creates a button with the given size (provides correct size for button pane).
	 * 
	 * @param size
	 *            The button's size (might not have any effect).
	 * 
	 * @return The created button.
	 */
	JButton createButton(Dimension size);

	/**
	 * Creates a button with the given action (provides correct size for button pane).
	 * 
	 * @param action
	 *            The action to be assigned to the button.
	 * 
	 * @return The created button.
	 */
	JButton createButton(Action action);

	/**
	 * Creates a button with the given icon (provides correct size for button pane).
	 * 
	 * @param icon
	 *            The button's icon.
	 * 
	 * @return The created button.
	 */
	JButton createButton(Icon icon);
}

/*
 * Builds a toggle button whose face is a three-slot BorderLayout: an HTML-centred text label on
 * top, an icon label in the middle and a second text label below, all made by the supplied
 * ComponentFactory. The constructor fixes the label fonts, with the top label large and bold and
 * the bottom one normal, and applies extra button styling only for a BrowserComponentFactory. When
 * a selected icon is given, an item listener on the button model swaps the centre icon between the
 * normal and selected images each time the selection changes.
 */
package com.ixtatia.ib.main.onlineoffline.components;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.BrowserComponentFactory;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicBorders;

/**
 * ToggleButton with embedded images and multiple text labels.<br>
 * Content:
 * <ul>
 * <li>North: Label</li>
 * <li>Center: Image</li>
 * <li>South: Label</li>
 * </ul>
 */
public final class MultiLabelToggleButton extends JToggleButton {

	private static final long serialVersionUID = 7650993517602360268L;
	/** Locations. */
	public enum POS {
		/**
		 * Selects one of the two text labels; the centre icon label has no constant, so the
		 * POS-based methods can only reach the top and bottom labels.
		 */
		NORTH, SOUTH
	};
	/** Label NORTH position. */
	private final JLabel labelNorth;
	/** Label CENTER position. */
	private final JLabel labelCenter;
	/** Label SOUTH position. */
	private final JLabel labelSouth;

	/**
	 * Set to true only through setSpecialSelectedMode, which the constructor calls when a selected
	 * icon exists; while false, updateSelectedState leaves the centre icon alone.
	 */
	private boolean isSpecialMode;

	/**
	 * Point sizes handed to Font.deriveFont(float) for the top and bottom labels.
	 */
	private static final float largeTextSize = 20f;
	private static final float normalTextSize = 12f;

	private final ImageIcon iconNormal;
	/**
	 * Not final because setSpecialSelectedMode assigns it again after the constructor has stored
	 * it.
	 */
	private ImageIcon iconSelected;
	private final ComponentFactory componentFactory;

	/**
	 * Both texts go through StringUtils.asCenteredHtml before becoming label text, and the centre
	 * label always starts with iconNormal whatever the initial selection state.
	 */
	public MultiLabelToggleButton(final ComponentFactory componentFactory, final String textNorth,
			final String textSouth,
			final ImageIcon iconNormal, final ImageIcon iconSelected) {
		super();
		this.componentFactory = componentFactory;
		this.iconNormal = iconNormal;
		this.iconSelected = iconSelected;
		final BorderLayout layout = new BorderLayout();
		setLayout(layout);
		this.labelNorth = componentFactory.createLabel(StringUtils.asCenteredHtml(textNorth), SwingConstants.CENTER);
		this.add(this.labelNorth, BorderLayout.NORTH);
		this.labelCenter = componentFactory.createLabel(iconNormal, SwingConstants.CENTER);
		this.add(this.labelCenter, BorderLayout.CENTER);
		this.labelSouth = componentFactory.createLabel(StringUtils.asCenteredHtml(textSouth), SwingConstants.CENTER);
		this.add(this.labelSouth, BorderLayout.SOUTH);

		// Label Look&Feel
		initializeLookAndFeel();
		// Size must come before style, because setFontStyle reads the label's current size back
		// and reuses it.
		setFontSize(largeTextSize, POS.NORTH);
		setFontStyle(Font.BOLD, POS.NORTH);
		setFontSize(normalTextSize, POS.SOUTH);

		// Without a selected icon no listener is registered, so the centre icon stays iconNormal
		// for the life of the button.
		if (iconSelected != null) {
			this.setSpecialSelectedMode(true, iconSelected);
		}
	}

	/**
	 * Derives from the label's current font, so the family and style are kept and only the size
	 * changes.
	 */
	private void setFontSize(final float size, final POS position) {

		switch (position) {
		case NORTH:
			this.labelNorth.setFont(this.labelNorth.getFont().deriveFont(size));
			break;
		case SOUTH:
			this.labelSouth.setFont(this.labelSouth.getFont().deriveFont(size));
			break;
		default:
			break;
		}
	}

	private void setFontStyle(final int style, final POS position) {
		switch (position) {
		case NORTH:
			// getSize() returns the whole point size, 20 for the label sized just before, and it
			// is widened back to float for deriveFont(int, float).
			this.labelNorth.setFont(this.labelNorth.getFont().deriveFont(style, this.labelNorth.getFont().getSize()));
			break;
		case SOUTH:
			this.labelSouth.setFont(this.labelSouth.getFont().deriveFont(style, this.labelSouth.getFont().getSize()));
			break;
		default:
			break;
		}
	}

	private void setSpecialSelectedMode(final boolean isSpecialMode, final ImageIcon iconSelected) {
		this.isSpecialMode = isSpecialMode;
		this.iconSelected = iconSelected;
		if (this.isSpecialMode) {
			// The listener is attached to the model present at this moment and runs on every
			// selected or deselected item event.
			getModel().addItemListener((event) -> {
				// The cast relies on the event source being the button's ToggleButtonModel, which
				// is what JToggleButton installs by default.
				final ToggleButtonModel model = (ToggleButtonModel) event.getSource();
				final boolean isSelected = model.isSelected();
				updateSelectedState(isSelected);
			});
		}
	}

	/**
	 * Set Label Icon.
	 * 
	 * @param icon
	 *                     icon
	 * @param position
	 *                     position
	 */
	public void setInfoIcon(final Icon icon, final POS position) {
		// Only the icon property changes, so the label keeps its HTML text and shows the icon
		// alongside it.
		switch (position) {
		case NORTH:
			this.labelNorth.setIcon(icon);
			break;
		case SOUTH:
			this.labelSouth.setIcon(icon);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets fixed MIN/MAX/PREFERRED components size.
	 * 
	 * @param dimension
	 *                      {@link Dimension}
	 */
	public void setFixedSize(final Dimension dimension) {
		// Setting all three sizes to the same Dimension leaves a layout manager that honours them
		// no room to stretch or shrink the button.
		setMinimumSize(dimension);
		setPreferredSize(dimension);
		setMaximumSize(dimension);
	}

	private void updateSelectedState(final boolean selected) {
		super.setSelected(selected);
		if (this.isSpecialMode) {
			if (selected) {
				// Falls back to the normal image if no selected icon is stored.
				this.labelCenter.setIcon(this.iconSelected != null ? this.iconSelected : this.iconNormal);
			} else {
				this.labelCenter.setIcon(this.iconNormal);
			}
		}
	}

	private void initializeLookAndFeel() {
		// Any other factory leaves the button with its default margins, border, font, cursor and
		// painting.
		if (this.componentFactory instanceof BrowserComponentFactory) {
			setMargin(new Insets(2, 2, 2, 2));
			setIconTextGap(5);
			setFont(SwingDeliveryUI.getButtonFont());
			setBorder(BasicBorders.getToggleButtonBorder());
			setSize(new Dimension(122, 40));
			setBackground(SwingDeliveryUI.getPanelBackground());
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			setContentAreaFilled(false);
			setBorderPainted(true);
			setFocusPainted(true);
		}
	}
}

/*
 * Colors the checksum text field and switches the continue button by comparing what the user typed
 * there with the checksum the key calculation model computes. It reacts both to model property
 * changes and to document edits, and either path ends in updateColorAndButtonState, which picks
 * one of three states: empty (white, disabled), matching (green, enabled) or mismatching (red,
 * disabled). A property change also logs the model and, when built with the four-argument
 * constructor, writes the expected checksum into an extra field.
 */
package com.ixtatia.ib.zkb.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.zkb.ZkbTacticSwingPresenter;
import com.ixtatia.ib.zkb.KeyCalculationModel;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Eventlistener to handle checksum background color and keybuildertool
 * continue button behavior.
 */
class BackgroundColorHandler implements PropertyChangeListener, DocumentListener {

	/**
	 * Keys shorter than this many characters are never logged, see logChecksumInfos.
	 */
	private static final int MIN_KEY_LENGTH = 8;
	private static final IBProtocol logger = IBProtocol.getLogger(BackgroundColorHandler.class);

	/**
	 * Field whose text is compared with the computed checksum and whose colors show the result.
	 */
	private final JTextField checksumFromUserTextfield;
	/**
	 * Optional display of the expected checksum; null with the three-argument constructor, which
	 * turns updateDebugChecksumTextfield into a no-op.
	 */
	private final JTextField keyChecksum;
	private final KeyCalculationModel keyCalculationModel;
	private final ZkbTacticSwingPresenter.ContinueButtonStateHandler continueButtonStateHandler;

	BackgroundColorHandler(final KeyCalculationModel keyCalculationModel,
			final JTextField checksumFromUserTextfield, final ZkbTacticSwingPresenter.ContinueButtonStateHandler continueButtonStateHandler, final JTextField keyChecksum) {
		this.keyCalculationModel = keyCalculationModel;
		this.checksumFromUserTextfield = checksumFromUserTextfield;
		this.continueButtonStateHandler = continueButtonStateHandler;
		this.keyChecksum = keyChecksum;
	}

	BackgroundColorHandler(final KeyCalculationModel keyCalculationModel,
			final JTextField checksumFromUserTextfield, final ZkbTacticSwingPresenter.ContinueButtonStateHandler continueButtonStateHandler) {
		this.keyCalculationModel = keyCalculationModel;
		this.checksumFromUserTextfield = checksumFromUserTextfield;
		this.continueButtonStateHandler = continueButtonStateHandler;
		this.keyChecksum = null;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
		final String checksumFromUser = checksumFromUserTextfield.getText();
		// Logging gets the text with dashes and spaces already stripped so its length can be
		// compared with the computed checksum; the comparison gets the raw text and strips it
		// itself.
		logChecksumInfos(checksumFromUser.replaceAll("[- ]+", ""));
		updateColorAndButtonState(checksumFromUser);
		updateDebugChecksumTextfield();
	}

	private void updateDebugChecksumTextfield() {
		if (keyChecksum != null) {
			// An empty key leaves the field blank instead of showing a checksum of nothing.
			keyChecksum.setText(keyCalculationModel.getKey().isEmpty() ? "" : keyCalculationModel.calculateKeyChecksum());
		}
	}

	private void updateColorAndButtonState(final String checksumFromUser) {
		// Checked in this order, so blank input never reaches the checksum calculation.
		if (isEmptyChecksum(checksumFromUser)) {
			setNeutralColor();
			continueButtonStateHandler.setEnabled(false);
		} else if (isMatchingChecksum(checksumFromUser)) {
			setOkColor();
			continueButtonStateHandler.setEnabled(true);
		} else {
			setErrorColor();
			continueButtonStateHandler.setEnabled(false);
		}
	}

	private boolean isMatchingChecksum(final String checksumFromUser) {
		// Dashes and spaces are removed and case is ignored, so with a computed checksum of ab12
		// the entries AB-12, ab 12 and Ab12 all match.
		return checksumFromUser.replaceAll("[- ]", "").equalsIgnoreCase(keyCalculationModel.calculateKeyChecksum());
	}

	private boolean isEmptyChecksum(final String checksumFromUser) {
		// Input made only of dashes and spaces, such as "- -", counts as empty.
		return checksumFromUser.replaceAll("[- ]+", "").isEmpty();
	}

	private void setErrorColor() {
		checksumFromUserTextfield.setBackground(Color.RED);
		checksumFromUserTextfield.setForeground(Color.WHITE);
	}

	private void setOkColor() {
		checksumFromUserTextfield.setBackground(Color.GREEN);
		checksumFromUserTextfield.setForeground(Color.BLACK);
	}

	private void setNeutralColor() {
		checksumFromUserTextfield.setBackground(Color.WHITE);
		checksumFromUserTextfield.setForeground(Color.BLACK);
	}

	private void logChecksumInfos(final String checksumFromUser) {
		// Nothing is logged for empty input or for a key under MIN_KEY_LENGTH characters.
		if ((checksumFromUser == null) || checksumFromUser.isEmpty() || (keyCalculationModel.getKey().length() < MIN_KEY_LENGTH)) {
			return;
		}
		// The model goes to info level once the stripped input is as long as the computed
		// checksum, so a fully typed entry is recorded whether or not it matches; shorter partial
		// entries go to debug.
		if (isEventLogLoggingActive(checksumFromUser)) {
			logger.info(keyCalculationModel.toString());
		} else {
			logger.debug(keyCalculationModel.toString());
		}
	}

	private boolean isEventLogLoggingActive(final String checksumFromUser) {
		return keyCalculationModel.calculateKeyChecksum().length() == checksumFromUser.length();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// Document callbacks read the whole document text and restyle only, without logging or
		// touching the expected field; if the read fails the text is treated as empty, which shows
		// neutral colors and disables the button.
		try {
			updateColorAndButtonState(e.getDocument().getText(0, e.getDocument().getLength()));
		} catch (BadLocationException e1) {
			logger.warn("Bad location.", e1);
			updateColorAndButtonState("");
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		try {
			updateColorAndButtonState(e.getDocument().getText(0, e.getDocument().getLength()));
		} catch (BadLocationException e1) {
			logger.warn("Bad location.", e1);
			updateColorAndButtonState("");
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		try {
			updateColorAndButtonState(e.getDocument().getText(0, e.getDocument().getLength()));
		} catch (BadLocationException e1) {
			logger.warn("Bad location.", e1);
			updateColorAndButtonState("");
		}
	}
}

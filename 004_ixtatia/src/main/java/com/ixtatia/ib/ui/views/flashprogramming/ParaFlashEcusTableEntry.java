/*
 * Fixed row record for the parallel-flash ECU table: an ECU name plus four text areas that
 * ParaFlashEcusTableModel returns as the cell values of columns 1 to 4.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import javax.swing.JTextArea;

final class ParaFlashEcusTableEntry {
	private final String ecuName;
	/**
	 * The fields hold the text areas themselves, so text written into one of them later is what
	 * the table shows for that cell.
	 */
	private final JTextArea swStep;
	private final JTextArea swPartnumber;
	private final JTextArea singleEcuSwProgress;
	private final JTextArea allOverEcuSwProgress;

	public ParaFlashEcusTableEntry(String ecuName, JTextArea swStep, JTextArea swPartnumber,
			JTextArea singleEcuSwProgress, JTextArea allOverEcuSwProgress) {
		this.ecuName = ecuName;
		this.swStep = swStep;
		this.swPartnumber = swPartnumber;
		this.singleEcuSwProgress = singleEcuSwProgress;
		this.allOverEcuSwProgress = allOverEcuSwProgress;
	}

	public String getEcuName() {
		return ecuName;
	}

	public JTextArea getSwStep() {
		return swStep;
	}

	public JTextArea getSwPartnumber() {
		return swPartnumber;
	}

	public JTextArea getSingleEcuSwProgress() {
		return singleEcuSwProgress;
	}

	public JTextArea getAllOverEcuSwProgress() {
		return allOverEcuSwProgress;
	}

}

/*
 * Provider for the PROG_RECOMMENDED result that builds a two-column block. The first row shows the
 * new firmware label and number, the second shows the programming time label and value, and
 * optional symptom and function sections follow. addInfo fills the first two rows and then calls
 * addSymptoms once for each SymptomType, each call continuing from the row the previous one
 * returned. Every component is named from the ECU name, its label text and a TITLE or VALUE
 * suffix.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;

final class EcuInfoProviderProgRecommended extends VpResultBaseEcuInfoProvider {

	/**
	 * Name suffixes that tell a label component apart from its value component.
	 */
	private static final String VALUE_TAG = "VALUE";
	private static final String TITLE_TAG = "TITLE";

	EcuInfoProviderProgRecommended() {
		super(FlashwareUpdateCalculationResult.PROG_RECOMMENDED);
	}

	private final static IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderProgRecommended.class);

	/**
	 * Selects which list and which heading addSymptoms uses.
	 */
	private enum SymptomType {
		SYMPTOM, FUNCTION;
	}

	@Override
	public int addInfo(JPanel panel, VpResultViewEcuData viewEcuData, int initialRow,
			ITextBlockMapper textBlockMapper) {
		int currentRow = initialRow;
		String strNewFw = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFW);
		final String strProgTime = textBlockMapper.getText(VP_RESULT_TBIDs.PROGTIME);

		logger.debug("VP_RESULT_PROG_REC");

		String newFwSnr = viewEcuData.getNewFwSnr();
		// An empty software number is replaced by the detection-not-possible text. For example, ""
		// shows that text, while any other number is shown unchanged.
		String newFwSnrToShow = !newFwSnr.isEmpty() ? newFwSnr
				: textBlockMapper.getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE);

		JTextArea newFwTitle = new IbBrowserTextArea(new String[]{strNewFw}, currentRow);
		newFwTitle.setName(viewEcuData.getEcuName() + strNewFw + TITLE_TAG);
		// Label and value share one row with half the horizontal weight each. The counter advances
		// only after the value, so if both sit in row 3, the next row is 4.
		panel.add(newFwTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.5, 0.0).setSpan(1, 1));
		JTextArea newFw = new IbBrowserTextArea(new String[]{newFwSnrToShow}, currentRow);
		newFw.setName(viewEcuData.getEcuName() + strNewFw + VALUE_TAG);
		panel.add(newFw, new EcuInfoPanelGBC(1, currentRow++).setWeight(0.5, 0.0).setSpan(1, 1));

		JTextArea progTimeTitle = new IbBrowserTextArea(new String[]{strProgTime}, currentRow);
		progTimeTitle.setName(viewEcuData.getEcuName() + strProgTime + TITLE_TAG);
		panel.add(progTimeTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.5, 0.0).setSpan(1, 1));
		String formattedTotalTimeForDownload = viewEcuData.getTotalTimeForDownload();
		JTextArea progTime = new IbBrowserTextArea(new String[]{formattedTotalTimeForDownload}, currentRow);
		progTime.setName(viewEcuData.getEcuName() + strProgTime + VALUE_TAG);
		panel.add(progTime, new EcuInfoPanelGBC(1, currentRow++).setWeight(0.5, 0.0).setSpan(1, 1));
		// Symptoms are placed before functions. An empty list adds no rows, so when both lists are
		// empty, the row after the programming time is returned.
		currentRow = addSymptoms(panel, currentRow, textBlockMapper, SymptomType.SYMPTOM, viewEcuData);
		currentRow = addSymptoms(panel, currentRow, textBlockMapper, SymptomType.FUNCTION, viewEcuData);
		return currentRow;
	}

	/**
	 * Adds a full-width heading on the column-heading background, then one full-width row per
	 * entry, and returns the next free row. For example, with two symptoms starting at row 5, the
	 * heading takes row 5, the entries take rows 6 and 7, and 8 is returned.
	 */
	private int addSymptoms(JPanel panel, int row, ITextBlockMapper textBlockMapper, SymptomType type,
			VpResultViewEcuData viewEcuData) {
		int currentRow = row;
		String symptomDescription = "";
		List<String> symptomList;
		switch (type) {
		case SYMPTOM:
			symptomDescription = textBlockMapper.getText(VP_RESULT_TBIDs.SYMP);
			symptomList = viewEcuData.getSymptomList();
			break;

		case FUNCTION:
			symptomDescription = textBlockMapper.getText(VP_RESULT_TBIDs.FUNC);
			symptomList = viewEcuData.getFunctionList();
			break;
		// Reached only for a constant other than SYMPTOM or FUNCTION, and the empty list then adds
		// nothing.
		default:
			symptomList = Lists.newArrayList();
			break;

		}

		// The heading is added only when there is at least one entry to list under it.
		if (!symptomList.isEmpty()) {
			JTextArea sympTitle = new IbBrowserTextArea(symptomDescription,
					SwingDeliveryUI.getColumnHeadingBackground());
			sympTitle.setName(viewEcuData.getEcuName() + symptomDescription + TITLE_TAG);
			panel.add(sympTitle, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));

			for (String symptom : symptomList) {
				final IbBrowserTextArea c = new IbBrowserTextArea(new String[]{symptom}, currentRow);
				panel.add(c, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
			}

		}
		return currentRow;
	}

}

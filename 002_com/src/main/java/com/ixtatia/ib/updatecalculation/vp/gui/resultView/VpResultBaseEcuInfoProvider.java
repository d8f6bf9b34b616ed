/*
 * Base class for ECU info providers that each handle a fixed set of calculation results.
 * Subclasses pass the results they handle to the constructor, `isResponsibleFor` tests membership
 * in that list, and `addRowToGui` adds one text area that spans two grid columns.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

abstract class VpResultBaseEcuInfoProvider implements IVpResultSpecificEcuInfoProvider {

	private final List<FlashwareUpdateCalculationResult> vpResults = Lists.newArrayList();

	protected VpResultBaseEcuInfoProvider(final FlashwareUpdateCalculationResult... vpResults) {
		// A null varargs array becomes an empty array, so that provider is responsible for no
		// result.
		this.vpResults.addAll(Arrays.asList(vpResults != null ? vpResults : new FlashwareUpdateCalculationResult[0]));
	}

	@Override
	public boolean isResponsibleFor(final FlashwareUpdateCalculationResult vpResult) {
		return vpResults.contains(vpResult);
	}

	protected final int addRowToGui(final JPanel panel, final int row, final String... texts) {

		int currentRow = row;
		// The area goes into `row` and `row + 1` is returned as the next free row; for example,
		// row 3 is filled and 4 comes back.
		final ExtGridBagConstraints shortDescBrowser = new EcuInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0)
				.setSpan(2, 1);
		panel.add(new IbBrowserTextArea(texts, row), shortDescBrowser);
		return currentRow;
	}

}

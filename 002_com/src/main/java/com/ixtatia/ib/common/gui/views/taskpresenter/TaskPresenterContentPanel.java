/*
 * Shows one line of text above an indeterminate progress bar with no percent display, starting
 * with the wait text. A description can replace that text, and removeDescription puts the wait
 * text back.
 */
package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.common.gui.views.progress.ProgressBarViewContentBase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.GridBagConstraints;

class TaskPresenterContentPanel extends ProgressBarViewContentBase {

	private final String pleaseWait;

	TaskPresenterContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
		super(tbMapper, componentFactory, "IbTaskPresenterContentPanel");
		// pleaseWait must be assigned before init runs, because init shows it with setText; if
		// init were called first, the final field would still be null.
		pleaseWait = tbMapper.getText(TBIDs.WAIT);
		init();
	}

	private void init() {
		setBackground(Color.WHITE);
		this.add(progressText, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.0).setInsets(0, 0, 0, 5));
		this.add(progressBar, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTHWEST)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 1.0).setInsets(5, 0, 0, 5));
		setText(pleaseWait);
		setShowPercent(false);
		setIndeterminate(true);
	}

	void setDescription(String description) {
		setText(description);
	}

	void removeDescription() {
		// Restores the text fetched once in the constructor instead of asking the mapper again.
		setText(pleaseWait);
	}
}

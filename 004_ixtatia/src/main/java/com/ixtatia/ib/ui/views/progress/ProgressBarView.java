/*
 * Builds a four-row progress panel: a blank label, the shared text label, the panel holding the
 * progress bar, and a final empty label. All state and update behaviour come from
 * ProgressBarViewBase. This class only places those components and names the view.
 */
package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * Progress bar view showing a text line above the progress bar.
 */
public class ProgressBarView extends ProgressBarViewBase {
	
	public ProgressBarView(ITextBlockMapper textBlockMapper,ComponentFactory componentFactory) {
		super(textBlockMapper,componentFactory,"ProgressView");
		int iy = 0;
		// Each add passes the current iy and then increments it, so the rows take 0, 1, 2 and 3 in
		// order. Reordering these calls reorders the rows.
		getMainPanel().add(new JLabel(), new ExtGridBagConstraints(0, iy++)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.).setInsets( 0, 0, 0, 5));
		getMainPanel().add(txtText, new ExtGridBagConstraints(0, iy++)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.).setInsets( 0, 0, 0, 5));
		getMainPanel().add(jpProgBar, new ExtGridBagConstraints(0, iy++)
				.setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 0.).setInsets( 0, 0, 0, 5));
		// This is the only component here with weight 1.0 in both arguments and BOTH fill. The
		// three rows above use weight 0 in the second argument.
		getMainPanel().add(new JLabel(""), new ExtGridBagConstraints(0, iy)
				.setFill(GridBagConstraints.BOTH).setWeight(1.0, 1.0).setInsets( 0, 0, 0, 5));
	}

	@Override
	public Component setUpPanel() {
		return getMainPanel();
	}

	@Override
	public String getViewName() {
		return "ProgressBar View";
	}

}

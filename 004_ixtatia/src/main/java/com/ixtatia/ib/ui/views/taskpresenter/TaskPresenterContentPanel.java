/*
 * An indeterminate progress view without a percentage, with a text line above the bar that shows
 * either a task description or a localised wait text. The wait text is fetched once in the
 * constructor and reused whenever the description is removed.
 */
package com.ixtatia.ib.ui.views.taskpresenter;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.progress.ProgressBarViewContentBase;

import java.awt.Color;
import java.awt.GridBagConstraints;

class TaskPresenterContentPanel extends ProgressBarViewContentBase {

    private final String pleaseWait;

    TaskPresenterContentPanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        super(tbMapper, componentFactory, "IbTaskPresenterContentPanel");

        // Must be loaded before init, which shows it as the starting text.
        pleaseWait = tbMapper.getText(TBIDs.WAIT);

        init();
    }

    private void init() {
        super.setBackground(Color.WHITE);

        // The text in row 0 stretches only horizontally, while the bar in row 1 also takes the
        // spare vertical space.
        super.add(progressText, new ExtGridBagConstraints(0, 0)
                        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 0.0).setInsets(0, 0, 0, 5));
        super.add(progressBar, new ExtGridBagConstraints(0, 1)
                        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.HORIZONTAL)
                        .setWeight(1.0, 1.0).setInsets(5, 0, 0, 5));

        super.setText(pleaseWait);
        super.setShowPercent(false);
        super.setIndeterminate(true);
    }

    /**
     * Passes the text on unchanged; TaskPresenterView puts the wait text in place of a null
     * description.
     */
    void setDescription(String description) {
        super.setText(description);
    }

    void removeDescription() {
        super.setText(pleaseWait);
    }
}

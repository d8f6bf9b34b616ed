/*
 * Handles the Next button of the job documentation screen. A press leaves the screen through
 * JobDocuPresenter.doNext only if the documentation was printed or the user confirms leaving
 * without printing. Otherwise the view's buttons are re-enabled and the screen stays open.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.DialogOptionType;
import com.ixtatia.ib.ui.dialog.DialogReturnType;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

class ActionNext extends ButtonPanelAction {

    private static final IBProtocol logger = IBProtocol.getLogger(ActionNext.class);

    private final JobDocuPresenter jobDocuPresenter;

    ActionNext(JobDocuPresenter jobDocuPresenter) {
        this.jobDocuPresenter = jobDocuPresenter;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent buttonEvent) {
        if (canLeave()) {
            logger.info("Exit documentation of repair order.");
            jobDocuPresenter.doNext();
        } else {
            // The press was refused, so the buttons are re-enabled for another try.
            jobDocuPresenter.getView().reEnableButtons();
        }
    }

    private boolean canLeave() {
        ITextBlockMapper tbMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // If the view reports it was not printed, ask with a Yes/No warning dialog whose texts
        // come from text blocks. If it was printed, leaving is allowed without a dialog.
        if (!jobDocuPresenter.getView().isPrinted()) {

            String strInfo = tbMapper.getText(TBIDs.JOBDOCU_PRINT_INFO);
            String strQuestion = tbMapper.getText(TBIDs.JOBDOCU_PRINT_QUESTION);
            String strYes = tbMapper.getText(TBIDs.YES);
            String strNo = tbMapper.getText(TBIDs.NO);

            String strInfoTemp = strInfo + " " + strQuestion;

            Object[] optionsPrint = { strYes, strNo };

            // Uses an empty title and no icon, offers the localized Yes and No texts, and
            // preselects Yes. Only YES_OPTION allows leaving; any other returned value keeps the
            // user on the screen.
            DialogReturnType iRes = jobDocuPresenter.showOptionDialog(strInfoTemp, "",
                    DialogOptionType.YES_NO_OPTION, DialogMessageType.WARNING_MESSAGE, null, optionsPrint, optionsPrint[0]);

            if (iRes == DialogReturnType.YES_OPTION) {
                return true;
            }

            return false;

        } else {
            return true;
        }

    }
}

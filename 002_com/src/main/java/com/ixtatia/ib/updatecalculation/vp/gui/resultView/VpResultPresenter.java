/*
 * Drives the update calculation result view. The constructor binds the YES, NO and NEXT buttons to
 * actions that call back into this presenter, and `doCancel` and `doNext` record the matching
 * reaction. `present` picks the visible buttons, fills the view from the models and pushes it onto
 * the view manager. `getReaction` then returns the recorded reaction and always removes the view,
 * so `present` is expected to run before it. `showErrorDialog` reports an incomplete request in a
 * warning dialog.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import javax.swing.SwingUtilities;

public class VpResultPresenter extends AbortSupportPresenter<UpdateSwCalculationResultGuiReaction>
        implements IUpdateSwCalculationResultPresenter {

    private static final IBProtocol logger = IBProtocol.getLogger(VpResultPresenter.class);
    private final IUpdateSwCalculationView view;
    private final UpdateSwCalcResultViewCommonModel viewModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;
    private final VpResultViewUiContext uiContext;

    public VpResultPresenter(final VpResultViewUiContext uiContext, final IUpdateSwCalculationView view) {

        this.uiContext = uiContext;
        this.view = view;
        this.viewModel = uiContext.getViewModel();
        this.instructionInfoModel = uiContext.getInstructionInfoModel();
        this.ecuInfoModel = uiContext.getEcuInfoModel();

        // NO is wired to `doCancel`, so rejecting the result leads to the CANCEL reaction.
        this.view.bindAction(ButtonPanelElement.NO, new VpResultViewNoAction(this));
        this.view.bindAction(ButtonPanelElement.YES, new VpResultViewYesAction(this));
        this.view.bindAction(ButtonPanelElement.NEXT, new VpResultViewNextAction(this));
    }

    @Override
    public void doCancel() {
        guiReaction.set(UpdateSwCalculationResultGuiReaction.CANCEL);
    }
    @Override
    public void doNext() {
        guiReaction.set(UpdateSwCalculationResultGuiReaction.NEXT);
    }

    @Override
    public void present() {
        // Hiding every button first clears any buttons left visible from an earlier presentation,
        // so only the ones chosen below show.
        view.hideAllButtons();
        final boolean shallShowProgLeft = viewModel.isProgRelEcusAvailable();
        final boolean shallShowCodingLeft = viewModel.isCodingRelEcusAvailable();
        logger.trace("View model parameters: businesscase= " + viewModel.getBusinessCase().toString() + ", progLeft="
                + shallShowProgLeft + ", codingLeft=" + shallShowCodingLeft);

        // The order of the checks matters: an initial startup shows only NEXT, even when
        // programming-relevant ECUs exist. Programming-relevant or coding-relevant ECUs give YES
        // and NO, and anything else gives NEXT.
        if (viewModel.getBusinessCase().isInitialStartup()) {
            logger.debug("Show btn Next: initialStartup business case");
            view.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
        } else if (shallShowProgLeft) {
            logger.debug("Show btn YES/NO: programming relevant ecus available");
            view.setButtonEnabledAndVisible(ButtonPanelElement.YES, true);
            view.setButtonEnabledAndVisible(ButtonPanelElement.NO, true);
        } else if (shallShowCodingLeft) {
            logger.debug("Show btn YES/NO: coding relevant ecus available");
            view.setButtonEnabledAndVisible(ButtonPanelElement.YES, true);
            view.setButtonEnabledAndVisible(ButtonPanelElement.NO, true);
        } else {
            logger.debug("Show btn Next: no ecus to program, maybe additional coding demand");
            view.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
        }
        // The content is rebuilt before the view is pushed, so it appears with the current models.
        view.update(instructionInfoModel, ecuInfoModel);
        uiContext.getViewManager().pushView(view);
    }


    @Override
    public UpdateSwCalculationResultGuiReaction getReaction() throws ControlFlowException {
        // The `finally` block removes the view even when reading the reaction throws
        // `ControlFlowException`.
        try {
            return guiReaction.get();
        } finally {
            uiContext.getViewManager().removeView(view);
        }
    }

    @Override
    public void showErrorDialog() {
        // Building and showing the dialog is queued on the Swing event thread, so this method
        // returns at once. The message is two text blocks joined by a newline and is shown as a
        // warning under the request-error title.
        SwingUtilities.invokeLater(() -> {
            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                    .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
            final String message = textBlockMapper
                    .getText(VP_RESULT_TBIDs.VPREQUESTINCOMPLETE) + "\n"
                    + textBlockMapper.getText(VP_RESULT_TBIDs.NOTEDETAILEDECUINFOS);

            final String title = textBlockMapper.getText(VP_RESULT_TBIDs.VPREQUESTERROR);
            ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().
            createDialogProvider(uiContext.getViewManager())
            .showMessageDialog(message, title, DialogMessageType.WARNING_MESSAGE);
        });
    }
}

/*
 * Presenter for the calculation result view. It binds the YES, NO and NEXT buttons, chooses which
 * buttons to show, fills the view from the models held by the UI context and pushes the view onto
 * the view manager. doCancel and doNext store the user's choice in the inherited guiReaction.
 * getReaction returns that choice and removes the view that present() pushed. showErrorDialog
 * shows a warning on the Swing event thread.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import javax.swing.SwingUtilities;

public class VpResultPresenter extends AbortSupportPresenter<UpdateSwCalculationResultGuiReaction>
    implements IUpdateSwCalculationResultPresenter
{
    private final static IBProtocol logger = IBProtocol.getLogger(VpResultPresenter.class);

    private final IUpdateSwCalculationView view;
    private final UpdateSwCalcResultViewCommonModel viewModel;
    private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
    private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;
    private final VpResultViewUiContext uiContext;


    public VpResultPresenter(final VpResultViewUiContext uiContext,
        final IUpdateSwCalculationView view)
    {
        this.uiContext = uiContext;
        this.view = view;

        // The models are read from the UI context once; the final fields keep these instances for
        // the presenter's lifetime.
        this.viewModel = uiContext.getViewModel();
        this.instructionInfoModel = uiContext.getInstructionInfoModel();
        this.ecuInfoModel = uiContext.getEcuInfoModel();

        // Each action receives this presenter as its callback target.
        this.view.bindAction(ButtonPanelElement.NO, new VpResultViewNoAction(this));
        this.view.bindAction(ButtonPanelElement.YES, new VpResultViewYesAction(this));
        this.view.bindAction(ButtonPanelElement.NEXT, new VpResultViewNextAction(this));

    }


    @Override
    public void doCancel()
    {
        this.guiReaction.set(UpdateSwCalculationResultGuiReaction.CANCEL);
    }


    @Override
    public void doNext()
    {
        this.guiReaction.set(UpdateSwCalculationResultGuiReaction.NEXT);
    }


    @Override
    public void present()
    {
        // All buttons are hidden first, so only the ones enabled below end up visible.
        this.view.hideAllButtons();

        boolean shallShowProgLeft = this.viewModel.isProgRelEcusAvailable();

        boolean shallShowCodingLeft = this.viewModel.isCodingRelEcusAvailable();

        logger.trace("View model parameters: businesscase= "
            + this.viewModel.getBusinessCase().toString() + ", progLeft=" + shallShowProgLeft
            + ", codingLeft=" + shallShowCodingLeft);

        // Initial startup takes precedence and shows only NEXT, even when programming or coding
        // ECUs exist. Otherwise programming or coding demand offers YES/NO, and with neither only
        // NEXT is shown.
        if (this.viewModel.getBusinessCase().isInitialStartup())
        {
            logger.debug("Show btn Next: initialStartup business case");
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
        }
        else if (shallShowProgLeft)
        {
            logger.debug("Show btn YES/NO: programming relevant ecus available");
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.YES, true);
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.NO, true);
        }
        else if (shallShowCodingLeft)
        {
            logger.debug("Show btn YES/NO: coding relevant ecus available");
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.YES, true);
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.NO, true);
        }
        else
        {
            logger.debug("Show btn Next: no ecus to program, maybe additional coding demand");
            this.view.setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
        }

        // The content and buttons are set before the view is pushed, so it appears already filled.
        this.view.update(this.instructionInfoModel, this.ecuInfoModel);

        this.uiContext.getViewManager().pushView(view);
    }


    @Override
    public UpdateSwCalculationResultGuiReaction getReaction() throws ControlFlowException
    {
        // The finally block removes the view from the view manager whether guiReaction.get()
        // returns or throws.
        try
        {
            return this.guiReaction.get();
        }
        finally
        {
            this.uiContext.getViewManager().removeView(view);
        }
    }


    @Override
    public void showErrorDialog()
    {
        // Runs on the Swing event dispatch thread. The message is two text blocks joined by a
        // newline, shown as a warning titled with a third text block.
        SwingUtilities.invokeLater(() ->
        {
            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

            final String message = textBlockMapper
                .getText(VP_RESULT_TBIDs.VPREQUESTINCOMPLETE) + "\n"
                + textBlockMapper.getText(VP_RESULT_TBIDs.NOTEDETAILEDECUINFOS);

            final String title = textBlockMapper.getText(VP_RESULT_TBIDs.VPREQUESTERROR);

            ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
                .createDialogProvider(this.uiContext.getViewManager()).
                showMessageDialog(message, title, DialogMessageType.WARNING_MESSAGE);
        });
    }

}

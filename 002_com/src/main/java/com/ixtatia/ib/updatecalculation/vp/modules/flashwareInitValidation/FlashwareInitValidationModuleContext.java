/*
 * Gives the Flashware.ini validation module narrow access to two service clients. It stores the
 * task result on the VP client, and through the common client it shows errors and reads text
 * blocks. All its members are package-private, so only code in this package can use them.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashwareInitValidationModuleContext
{

    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    FlashwareInitValidationModuleContext(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient)
    {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    void addResult(VpTask vpTask, ModuleResultType moduleResult)
    {
        vpServiceClient.addTaskResult(vpTask, moduleResult);
    }

    WorkflowBehavior showErrorAndWait(IbError multipleFlashwareIniError, boolean supportRetry) throws ControlFlowException
    {
        // Creates a new error presenter for each call and returns the user's reaction once the
        // dialog has been answered; supportRetry decides whether retry is offered.
        return commonServiceClient.createErrorPresenter(multipleFlashwareIniError).showErrorAndWait(supportRetry);
    }

    ITextBlockMapper getTextBlockMapper()
    {
        return commonServiceClient.getTextBlockMapper();
    }
}

/*
 * Base context for flash runners, holding the flash service client that supplies the list of ECUs
 * to flash. It runs three per-ECU passes over that list: log book entries, a system-error flash
 * response, and a variant-update use case set through the common ECU service client. The list is
 * fetched from the flash service client again on each pass, so each pass sees whatever that client
 * returns at that moment.
 */
package com.ixtatia.ib.statemachine.flash;

import com.ixtatia.ib.common.manager.EcuVariantUpdateUsecase;
import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.IbFlashResponse;
import com.ixtatia.ib.flash.datacontainer.IbFlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.List;

public abstract class AbstractStartupRunnerFlashContext extends AbstractStartupRunnerContext
{
    private final IFlashServiceClient flashServiceClient;

    public AbstractStartupRunnerFlashContext(final String title, final String name, final IFlashServiceClient flashServiceClient,
            final ICommonServiceClient commonServiceClient)
    {
        super(title, name, commonServiceClient);
        this.flashServiceClient = flashServiceClient;
    }

    /**
     * For each ECU, looks up its common service client to pass the master flag and name into the
     * root log book entry; an empty list adds nothing.
     */
    public final void addLogBookInfosForEcusToFlash()
    {
        for (IEcuBl ecuToFlash : getEcusToFlash())
        {
            final ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuToFlash);
            final boolean isMasterEcu = commonEcuServiceClient.isMasterEcu();
            final String diogenesName = commonEcuServiceClient.getDiogenesName();

            super.addFlashLogBookInfos2RootEntry(isMasterEcu, diogenesName);
        }
    }

    /**
     * Overwrites each ECU's flash response with SYSTEM_ERROR, whatever response was stored before.
     */
    public final void setFlashResponseForEcusToFlash()
    {
        for (IEcuBl ecuToFlash : getEcusToFlash())
        {
            setFlashResponse(ecuToFlash);
        }
    }

    /**
     * Same per-ECU pass as the other two, written as a stream; an empty list leaves every ECU
     * untouched.
     */
    public void updateEcuVariantProviderForAllFlashEcus()
    {
        getEcusToFlash().stream().forEach(ecu -> updateEcuVariantProviderFor(ecu));
    }

    /**
     * Delegates to the flash service client on every call rather than caching the list.
     */
    private List<IEcuBl> getEcusToFlash()
    {
        return flashServiceClient.getEcusToFlash();
    }

    private void setFlashResponse(final IEcuBl ecuToFlash)
    {
        final EcuFlashProcessData ecuFlashProcessData = flashServiceClient.getFlashEcuServiceClientFor(ecuToFlash).getEcuFlashProcessData();

        /* mark the flash of this ECU as failed with a system error */
        final IbFlashResponse flashResponse = new IbFlashResponse(IbFlashResult.SYSTEM_ERROR);
        ecuFlashProcessData.setFlashResponse(flashResponse);
    }

    private void updateEcuVariantProviderFor(final IEcuBl ecu)
    {
        getCommonServiceClientFor(ecu).setEcuVariantUpdateUsecase(EcuVariantUpdateUsecase.RefreshViaConfiguredService);
    }

    private ICommonEcuServiceClient getCommonServiceClientFor(final IEcuBl ecu)
    {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}

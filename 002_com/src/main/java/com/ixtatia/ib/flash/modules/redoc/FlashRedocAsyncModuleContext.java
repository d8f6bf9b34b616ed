/*
 * Gives the flash redocumentation module one object for reaching the process model, text blocks,
 * the task presenter, the ECU manager and the redocumentation context. A null redocumentation
 * context marks redocumentation as deactivated. The module must check isRedocumentationDeactivated
 * before calling performRedocumentation or addRedocumentationDiogenesNameListener, because both
 * dereference that context. The processed ECU list is held by reference, so adding to the list
 * returned by getProcessedEcus changes the list the builder was given.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ui.views.common.IbTaskPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class FlashRedocAsyncModuleContext {
    
    private final IMainServiceClient mainServiceClient;
    /**
     * Null when building the redocumentation context failed; isRedocumentationDeactivated reports
     * exactly that case.
     */
    private final FlashRedocumentationContext redocContext;
    private final ICommonServiceClient commonServiceClient;
    private final List<IEcu> processedEcus;
    
    FlashRedocAsyncModuleContext(final IMainServiceClient mainServiceClient, final ICommonServiceClient commonServiceClient,
            final FlashRedocumentationContext redocContext, final List<IEcu> processedEcus) {
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.redocContext = redocContext;
        this.processedEcus = processedEcus;
    }
    
    /**
     * Reads a process model flag that is independent of redocContext, so a missing context and a
     * disabled flag are two separate reasons to skip.
     */
    public boolean isRedocumentationDisabled() {
        return commonServiceClient.getProcessModel().isRedocumentationDisabled();
    }
    
    /**
     * Shows the REDOCUMENTATION text block as the task description; pair each call with
     * removeRedocDescriptionToTaskPresenter so the description does not outlast the run.
     */
    void setRedocDescriptionToTaskPresenter() {
        final ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
        final String textBlockDB = textBlockMapper.getText(TBIDs.REDOCUMENTATION);
        getTaskPresenter().setDescription(textBlockDB);
    }

    void removeRedocDescriptionToTaskPresenter() {
        getTaskPresenter().removeDescription();
    }
    
    /**
     * Turns a missing master ECU into an empty Optional instead of an exception, so callers can
     * skip the entry ECU and go on.
     */
    public Optional<IEcu> getEntryEcu() {
        try {
            return Optional.of(commonServiceClient.getIbManager().getEcuManager().getMasterEcu());
        } catch (final MissingMasterEcuException e) {
            return Optional.empty();
        }
    }
    
    public List<IEcu> getProcessedEcus() {
        return processedEcus;
    }
    
    /**
     * Builds a new FlashRedocumentation on each call and requires a non-null redocContext.
     */
    void performRedocumentation(final List<IEcu> ecus) throws ControlFlowException,
            EcuBlServiceException {
        new FlashRedocumentation(redocContext).process(ecus);
    }
    
    public boolean isRedocumentationDeactivated() {
        if (redocContext == null) {
            return true;
        }
        return false;
    }
    
    /**
     * True if {@link EcuPresenceState}.Normal is set for current entry ECU
     *
     * @param entryEcu
     *            - needs to reference the current entry ECU, e.g. by the context
     *            obtained from the {@link #getEntryEcu}
     */
    boolean isEntryEcuEnabled(final IEcuBl entryEcu) {
        // The cast needs the argument to be an IEcu at run time; any other IEcuBl throws
        // ClassCastException here.
        return ((IEcu) entryEcu).getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon()
                .isPresenceStateEqual(EcuPresenceState.Normal);
    }
    
    void addRedocumentationDiogenesNameListener() {
        final IbSession ibSession = commonServiceClient.getIbSession();
        final RedocumentationProvider redocProvider = redocContext
                .getRedocProvider();
        // Forwards each Diogenes name the provider reports to the session through
        // addRedocEcuDiogenesName.
        redocProvider.addRedocumentationDiogenesNameListener(ibSession::addRedocEcuDiogenesName);
    }
    
    private IbTaskPresenter getTaskPresenter() {
        return mainServiceClient.getTaskPresenter();
    }
}

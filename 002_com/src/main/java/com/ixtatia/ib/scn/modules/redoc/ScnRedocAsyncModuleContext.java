/*
 * Gives the asynchronous SCN redocumentation step access to the services it needs. Through the
 * common service client it reads the redocumentation-disabled flag, text blocks and the master
 * ECU, and it sets or clears the task presenter description through the main service client.
 * Redocumentation runs on a shared ScnRedocumentationContext. That context is null when
 * ScnRedocAsyncModuleContextBuilder failed to prepare it, and this class reports that state as
 * deactivated.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ui.views.common.IbTaskPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ScnRedocAsyncModuleContext {

    private final IMainServiceClient mainServiceClient;
    private final ScnRedocumentationContext redocContext;
    private final ICommonServiceClient commonServiceClient;
    private final List<IEcu> processedEcus;

    public ScnRedocAsyncModuleContext(IMainServiceClient mainServiceClient, ICommonServiceClient commonServiceClient,
            ScnRedocumentationContext redocContext, List<IEcu> processedEcus) {
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.redocContext = redocContext;
        this.processedEcus = processedEcus;
    }

    public boolean isRedocumentationDisabled() {
        // This flag comes from the process model and is separate from
        // isRedocumentationDeactivated, which depends only on whether a redocumentation context
        // exists.
        return this.commonServiceClient.getProcessModel().isRedocumentationDisabled();
    }

    public boolean isRedocumentationDeactivated() {
        // ScnRedocAsyncModuleContextBuilder passes null here after an IbAsccException or
        // AsamAccessException during preparation.
        if (redocContext == null) {
            return true;
        }
        return false;
    }

    public void setRedocDescriptionToTaskPresenter() {
        final ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
        final String textBlockDB = textBlockMapper.getText(TBIDs.REDOCUMENTATION);

        // The description text is looked up under the REDOCUMENTATION text block ID through the
        // text block mapper.
        getTaskPresenter().setDescription(textBlockDB);
    }

    /**
     * This method is package-private, so only code in the redoc package can clear the description.
     */
    void removeRedocDescriptionToTaskPresenter() {
        getTaskPresenter().removeDescription();
    }

    public Optional<IEcu> getEntryEcu() {
        try {
            // A missing master ECU is reported as an empty Optional instead of propagating
            // MissingMasterEcuException.
            return Optional.of(this.commonServiceClient.getEcuManager().getMasterEcu());
        } catch (MissingMasterEcuException e) {
            return Optional.empty();
        }
    }

    public List<IEcu> getProcessedEcus() {
        return this.processedEcus;
    }

    public void performRedocumentation(List<IEcu> ecus) throws ControlFlowException, EcuBlServiceException {
        // Each call creates a new ScnRedocumentation on the same shared context.
        new ScnRedocumentation(redocContext).process(ecus);
    }

    public boolean isEntryEcuEnabled(IEcu entryEcu) {
        // The result is true only when the ECU's presence state equals Normal.
        return entryEcu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon()
                .isPresenceStateEqual(EcuPresenceState.Normal);
    }

    private IbTaskPresenter getTaskPresenter() {
        return this.mainServiceClient.getTaskPresenter();
    }

}

/*
 * Supplies the pre-coding module with what it needs for one ECU. It wraps the common and SCN
 * service clients and turns each request into a call on that ECU's per-ECU client, which is looked
 * up again every time. It also builds the two SCN error objects, reads the extended-session delay,
 * creates a domain loader for the pre-coding use case and writes the loaded domains to the ECU's
 * coding data. The only state held is the ECU, the two clients and a log title fixed at
 * construction.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pregetswupdateinstruction;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoader;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoaderBuilder;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnPreCodingModuleContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final String logTitle;

    ScnPreCodingModuleContext(
            IEcuBl ecu,
            ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        // Only the constant part of the title is stored; getLogTitle adds the ECU name on each
        // call.
        logTitle = Title.SCN_PRE_CODING.getText();
    }

    String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    void setAndCheckOverwriteCurrentScnResult() {
        // Always records the CB_PRE_WRITE_SCNDIFF outcome, whichever failure led here; the
        // set-and-check handling belongs to the SCN per-ECU client.
        getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_SCNDIFF);
    }

    IsCodingDataEcu getIsCodingDataEcu() {
        // Reached through the global service registry rather than the injected SCN client, so this
        // getter and setActualScnValuePreCodingData depend on the registry holding the
        // business-layer service.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getScnManager().getIsCodingDataEcu(ecu);
    }

    IbError getIbErrorWith_SCN_CB_PRE_DIFF() {
        // Each call builds a new error from the fixed definition, so callers never share an
        // instance.
        return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_CB_PRE_DIFF).build();
    }

    IbError getIbErrorWith_SCN_DATA_NOT_CODEABLE() {
        return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_DATA_NOT_CODEABLE).build();
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    ControlTreeResult callControlTreeSync(ITreeIdent treeIdent) throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree(treeIdent);
    }

    /**
     * Ensure extended session if possible.
     *
     * @return true,if session was closed and reactivated
     * @throws AsamAccessException
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    boolean ensureExtendedSessionIfPossible()
            throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        final IbIndiaData ibIndiaData = getIbIndiaData();
        // Reads the delay from the ECU's data container at call time and passes it to the ASAM
        // access, whose result is returned unchanged.
        return getAsamAccess().ensureExtendedSessionIfPossible(ibIndiaData.getDelay());
    }

    String getLogTitle() {
        // For an ECU named ENG1 this yields the stored title followed by " [ENG1]"; the name is
        // looked up on each call.
        return logTitle + " [" + getDiogenesName() + "]";
    }

    boolean isPerDefaultSuccess(final ControlTreeResult ctResult) {
        // Which result types count as success is decided by the result type itself, not here.
        return ctResult.getResultType().isPerDefaultSuccess();
    }

    void setActualScnValuePreCodingData(AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel) {
        // Stores the model on the coding-data object fetched from the registry at the moment of
        // the call.
        getIsCodingDataEcu().setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);
    }

    AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu()
            throws EcuBlServiceException, ControlFlowException, AsamAccessException {
        // A new loader is built on each call and tied to the pre-coding use case, so repeated
        // loads do not share loader state.
        VarcodeDomainsLoader varcodeDomainsLoader = new VarcodeDomainsLoaderBuilder(
                ecu,
                VcdLoadUsecase.SCN_PRE_CODING,
                commonServiceClient,
                scnServiceClient
        ).build();
        return varcodeDomainsLoader.loadVarCodeDomainsFromEcu();
    }

    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

}

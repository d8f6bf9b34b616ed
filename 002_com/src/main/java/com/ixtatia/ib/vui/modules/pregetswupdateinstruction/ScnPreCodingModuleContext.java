/*
 * Gives ScnPreCodingModule access to one ECU through the common and SCN service clients. Each
 * ECU-specific getter looks up the per-ECU service client for the stored ECU on every call instead
 * of keeping it, then passes the request on. Error objects are built fresh from SCN error
 * definitions on each call. Reading the varcode domains is handed to a VarcodeDomainsLoader made
 * per call with this context's ECU, both clients, a fixed read identifier and the log title.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoader;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoaderContext;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnPreCodingModuleContext {

    private final IEcuBl ecu;

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final String logTitle;

    /**
     * The log title is fixed at construction from Title.SCN_PRE_CODING, so every log line from one
     * context carries the same title.
     */
    ScnPreCodingModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
	this.ecu = ecu;
	this.commonServiceClient = commonServiceClient;
	this.scnServiceClient = scnServiceClient;
	this.logTitle = Title.SCN_PRE_CODING.getText();
    }

    String getDiogenesName() {
	return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Always records CB_PRE_WRITE_SCNDIFF; the module calls this on both of its failure paths, so
     * a failed callback and a failed domain read leave the same ECU result.
     */
    void setAndCheckOverwriteCurrentScnResult() {
	getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_SCNDIFF);
    }

    /**
     * Looked up on every call, so each caller gets whatever client the SCN service client returns
     * for this ECU at that moment.
     */
    private IScnEcuServiceClient getScnEcuServiceClient() {
	return scnServiceClient.getScnEcuServiceClientFor(this.ecu);
    }

    /**
     * Serves both the aqua workaround check and the store of the pre-coding data, each through its
     * own lookup.
     */
    IsCodingDataEcu getIsCodingDataEcu() {
	return getScnEcuServiceClient().getIsCodingDataEcu();
    }

    IbError getIbErrorWith_SCN_CB_PRE_DIFF() {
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
     * The delay comes from the ECU's IbIndiaData and is passed to the ASAM access; the returned
     * flag decides whether the module writes its aqua workaround entry.
     */
    boolean ensureExtendedSessionIfPossible()
	    throws AsamAccessException, ControlFlowException, EcuBlServiceException {

	IbIndiaData ibIndiaData = getIbIndiaData();
	return getAsamAccess().ensureExtendedSessionIfPossible(ibIndiaData.getDelay());
    }

    String getLogTitle() {
	return logTitle;
    }

    /**
     * Decides which branch the module's run takes; the rule itself lies in the result type's
     * isPerDefaultSuccess.
     */
    boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
	return ctResult.getResultType().isPerDefaultSuccess();
    }

    /**
     * Stores the model on the coding-data object reached through a fresh lookup of the SCN ECU
     * client.
     */
    void setActualScnValuePreCodingData(AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel) {
	getIsCodingDataEcu().setActualScnValuePreCodingData(actualScnValuePreCodingDomainsModel);
    }

    /**
     * A new loader context and loader are created on every call, so no read state is kept between
     * calls; the fixed identifier and the log title are handed to the loader context as given.
     */
    AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws EcuBlServiceException, ControlFlowException, AsamAccessException {

	VarcodeDomainsLoaderContext context = new VarcodeDomainsLoaderContext(this.ecu, this.commonServiceClient, scnServiceClient,"IB.SCN.ReadSegmentPreCoding", getLogTitle() );
	VarcodeDomainsLoader varcodeDomainsLoader = new VarcodeDomainsLoader(context);
	return varcodeDomainsLoader.loadVarCodeDomainsFromEcu();
    }

    /**
     * Can throw EcuBlServiceException, which is why ensureExtendedSessionIfPossible declares it.
     */
    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
	return getCommonEcuServiceClient().getAsamAccess();
    }

    /**
     * Resolved per call from the stored ECU; the context never holds the ECU-specific common
     * client itself.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
	return commonServiceClient.getCommonEcuServiceClientFor(this.ecu);
    }

    private IbIndiaData getIbIndiaData() {
	return getCommonEcuServiceClient().getIbIndiaData();
    }


}

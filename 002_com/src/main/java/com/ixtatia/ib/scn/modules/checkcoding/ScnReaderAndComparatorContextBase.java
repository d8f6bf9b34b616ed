/*
 * Supplies the ECU-specific parts of the SCN read context through a common service client. The ECU
 * name, ECU data and control tree calls come from the client's per-ECU service client for the
 * stored ECU. The tactic executor and the AQUA logger come from the common client itself. The
 * class is abstract, so a subclass supplies the concrete context.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class ScnReaderAndComparatorContextBase implements IScnReaderAndComparatorContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final String logTitle;

    protected ScnReaderAndComparatorContextBase( IEcuBl ecu, ICommonServiceClient commonServiceClient, String logTitle ) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.logTitle = logTitle;
    }

    @Override
    public String getDiogenesName() {
        // Each call looks up the per-ECU client afresh for the stored ECU; nothing is cached here.
        return getCommonEcuServiceClient().getDiogenesName();
    }

    @Override
    public IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    @Override
    public ControlTreeResult callControlTreeSync( ITreeIdent ctFunction ) throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree( ctFunction );
    }

    @Override
    public ISubTacticExecutor getSubTacticExecutor() {
        // The executor comes from the common client, not from the per-ECU one.
        return commonServiceClient.getSubTacticExecutor();
    }

    @Override
    public void logAbnormalityScnReadServiceFailed( String diogenesName ) {
        // Records the failure as an abnormality under the SCN diagnostic function and the SCN
        // download step, keyed by the given ECU name.
        getAquaLogger().log( AquaDiagFunction.SCN, AquaProcessStep.SCN_DOWNLOAD, diogenesName, AquaItems.ABNORMALITIES, "ScnReadServiceFailed" );
    }

    @Override
    public String getLogTitle() {
        // The ECU name is looked up and appended on every call. For example, title "ScnRead" and
        // name "ECU1" give "ScnRead [ECU1 ]", with a space before the closing bracket.
        return logTitle + " [" + getCommonEcuServiceClient().getDiogenesName() + " ]";
    }

    protected AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor( ecu );
    }

}

/*
 * Adapts the common service client to the narrow operations MasterEcuInitializer needs for one
 * fixed master ECU. Each call resolves a per-ECU service client through the common client and
 * reads or writes the ECU's common data through it. The same client is handed to every dependency
 * loader it creates. Running the process init tree here also recalculates whether the master ECU
 * is programmable.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class MasterEcuInitializerContext {
    /**
     * The ECU all master-specific calls act on; it is fixed at construction.
     */
    private final IEcuBl masterEcu;
    /**
     * Source of per-ECU service clients, the process business case and the ECU utility context;
     * shared with every loader created here.
     */
    private final ICommonServiceClient commonServiceClient;

    public MasterEcuInitializerContext(IEcuBl masterEcu, ICommonServiceClient commonServiceClient) {
        this.masterEcu = masterEcu;
        this.commonServiceClient = commonServiceClient;
    }

    IEcuBl getMasterEcu() {
        return masterEcu;
    }

    String getMasterEcuDiogenesName() {
        return getCommonEcuServiceClient(masterEcu).getDiogenesName();
    }

    boolean isEcuScnCodeable(IEcuBl ecu) throws ControlFlowException {
        // SCN codeability comes from a separate SCN service client, not from the common client
        // used by the other methods.
        return getScnEcuServiceClientFor(ecu).isEcuScnCodeable();
    }

    void setEcuContextInit(EcuContext ecuContext) {
        getCommonEcuServiceClient(masterEcu).getEcuDataCommon().setEcuContextInit(ecuContext);
    }

    /**
     * Runs the process init tree on the master ECU and then recalculates its programmability
     * whether or not the tree succeeded. The tree's result is returned unchanged.
     */
    ModuleResult executeCbProcessInitTreeForMasterEcu() throws ControlFlowException {
        final EcuIndiaInitializer ecuIndiaInitializer = new EcuIndiaInitializer(new EcuIndiaInitializerContext());
        final ModuleResult result = ecuIndiaInitializer.executeCbProcessInitTreeFor(masterEcu);

        // The programmability result is discarded; only its side effect of being set on the master
        // ECU matters here.
        calculateAndSetIsMasterEcuProgrammable();
        return result;
    }

    /**
     * Each call builds a new loader bound to the master ECU and the given dependency type, so
     * coding and programming loads never share a loader.
     */
    EcuUtilityStaticDependencyLoader createEcuUtilityStaticDependencyLoader(EcuDependencyType ecuDependencyType) {
        final EcuUtilityStaticDependencyLoaderContext c =
                new EcuUtilityStaticDependencyLoaderContext(masterEcu, ecuDependencyType, commonServiceClient);
        return new EcuUtilityStaticDependencyLoader(c);
    }

    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    void saveEcuBusinessCaseCoding(IEcuBl ecu) throws ControlFlowException {
        // Always writes SCN_ONLY; choosing whether to call it is left to the caller.
        getCommonEcuServiceClient(ecu).setEcuBusinessCase(EcuBusinessCase.SCN_ONLY);
    }

    EcuContextResult readEcuContextforMasterEcu(EcuContextStatus status) throws ControlFlowException,
            EcuContextException, EcuBlServiceException {
        return getCommonEcuServiceClient(masterEcu).readEcuContext(status);
    }

    boolean isMasterEcu(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).isMasterEcu();
    }

    EcuBusinessCase getEcuBusinessCase(IEcuBl ecu) {
        return getEcuDataCommon(ecu).getEcuBusinessCase();
    }

    void setMustBeCodedDueToCodingDependency(IEcuBl ecu, boolean value) {
        getEcuDataCommon(ecu).setMustBeCodedDueToCodingDependency(value);
    }

    private boolean calculateAndSetIsMasterEcuProgrammable() throws ControlFlowException {
        return commonServiceClient.getEcuUtilityContext().calculateAndSetIsEcuProgrammable(masterEcu);
    }

    private IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getEcuDataCommon();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClientFor(IEcuBl ecu) {
        // A new ScnServiceClient is built on every lookup instead of being kept in a field.
        return new ScnServiceClient().getScnEcuServiceClientFor(ecu);
    }
}

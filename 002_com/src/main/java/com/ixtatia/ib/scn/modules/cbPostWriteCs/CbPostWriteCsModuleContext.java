/*
 * Binds the post-write callback module to one ECU. The tree identifier and the success test are
 * passed through to CbPostWriteCsContext. All other operations go to ECU-specific clients, which
 * are looked up from the common and SCN clients on every call using the stored ECU.
 */
package com.ixtatia.ib.scn.modules.cbPostWriteCs;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CbPostWriteCsModuleContext {

    private final IEcuBl ecu;

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    private final CbPostWriteCsContext cbPostWriteCsContext;

    /**
     * Package-private, so instances come from code in this package such as the builder, which
     * provides the current ECU and new clients.
     */
    CbPostWriteCsModuleContext(final IEcuBl ecu,
        final ICommonServiceClient commonServiceClient,
        final IScnServiceClient scnServiceClient,
        final CbPostWriteCsContext cbPostWriteCsContext) {

        super();

        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.cbPostWriteCsContext = cbPostWriteCsContext;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException {
        return getScnEcuServiceClient().isStartScnFlagIgnoredForSecureCodingRelevantEcu();
    }

    /**
     * Always passes CB_POST_CS_WRITE as the result value. Only the failing branch of the module
     * calls it.
     */
    void setAndCheckOverwriteCurrentScnResult() {
        getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_POST_CS_WRITE);
            }

    /**
     * Calls the tree named by getTREEIDENT. The called tree and the identifier handed to the error
     * controller therefore come from the same CbPostWriteCsContext constant.
     */
    ControlTreeResult callControlTreeSync() throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
    }

    public ITreeIdent getTREEIDENT() {
        return cbPostWriteCsContext.getTREEIDENT();
    }

    boolean isPerDefaultSuccess(final ControlTreeResult ctResult) {
        return cbPostWriteCsContext.isPerDefaultSuccess(ctResult);
    }

    public boolean isEcuSecureCodingRelevant() throws ControlFlowException {
        // With no Cebas client present this returns false without asking about the ECU. The
        // Optional is fetched twice, once for the check and once for the call.
        return getCebasServiceClient().isPresent() ? getCebasServiceClient().get().isEcuSecureCodingRelevant(ecu) : false;
    }

    private Optional<ICebasServiceClient> getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }
}

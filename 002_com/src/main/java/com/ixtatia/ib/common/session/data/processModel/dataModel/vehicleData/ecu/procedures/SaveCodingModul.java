/*
 * Runs the save-ECU-data control tree for one ECU and reduces its outcome to pass or fail. Any
 * result type that is not a default success becomes FAILED with an AUTHOR_CB_OTHER error, with no
 * distinction between kinds of abort. calculateModulResult is public, so a result obtained
 * elsewhere can be mapped without running the tree.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SaveCodingModul {

    private static final IBProtocol logger = IBProtocol.getLogger(SaveCodingModul.class);

    private final IEcu ecu;

    public SaveCodingModul(IEcu ecu) {
        this.ecu = ecu;
    }

    public ModulResult execute() throws ControlFlowException {
        // ControlFlowException from the tree call is not caught and reaches the caller.
        ControlTreeResult ctResult = ecu.getEcuProcedures().callControlTreeSync(getTreeId());
        return calculateModulResult(ctResult);
    }

    public ModulResult calculateModulResult(ControlTreeResult ctResult) {

        ControlTreeResultType resultType = ctResult.getResultType();
        // A user abort, like any other type not counted as default success, is routed to
        // handleSaveCodingError.
        boolean success = resultType.isPerDefaultSuccess();

        if (success) {
            return new ModulResult(ModulResultType.PASSED);
        }

        return handleSaveCodingError();
    }

    private IsLocalFunctions getTreeId() {
        return IsLocalFunctions.AIS_SAVE_ECU_DATA;
    }

    private ModulResult handleSaveCodingError() {
        logger
            .error("Error during saving the old coding. \n\tError is callback or communication error.\n\tHave to abort the process");

        // The error code is fixed and does not depend on which result type caused the failure.
        IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_OTHER).build();

        ModulResult modulResult = new ModulResult(ModulResultType.FAILED, error);
        String message = "Error during saving the old coding. \n\tError is callback or communication error.\n\tHave to abort the process";
        logger.error(message);
        return modulResult;

    }
}

/*
 * Runs secure variant coding as a retriable task that writes the given coding data in one job
 * through the context. A SecureCodingListener shows per-VCD progress during the job. Each call
 * counts the attempt and returns the count. Access and service exceptions are wrapped in
 * CebasTaskException for the task framework.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingJobTaskResults;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class SecureVarCodingTask implements RetriableCebasTask<Integer>{

    private static final IBProtocol logger = IBProtocol.getLogger(SecureVarCodingTask.class);

    private final byte[] sgdeSpecifiedCodingData;
    private final List<AsamVarcodeDomainModel> vcdsToCode;
    private final ScnCodingVcdPreparatorContext ecuContext;
    private final WriteCsGuiContext guiAdapter;

    /**
     * Incremented on every call, so the returned value is the number of attempts made on this
     * instance; for example, the second call returns 2.
     */
    private int tryIndex;

    SecureVarCodingTask(List<AsamVarcodeDomainModel> vcdsToCode, byte[] sgdeSpecifiedCodingData, ScnCodingVcdPreparatorContext ecuContext) {
        this.vcdsToCode = vcdsToCode;
        // The array is cloned, so later changes to the caller's array do not alter the data
        // written.
        this.sgdeSpecifiedCodingData = sgdeSpecifiedCodingData.clone();
        this.ecuContext = ecuContext;
        this.guiAdapter = ecuContext.createGuiAdapter();
    }

    @Override
    public Integer call() throws CebasTaskException, ControlFlowException {
        tryIndex++;
        try {
            execute();
        } catch (AsamAccessException | EcuBlServiceException e) {
            logger.debug(Title.SCN_CEBAS.getText(), e.getMessage(), e);
            throw new CebasTaskException(e.getMessage(), e);
        }
        return tryIndex;
    }

    private void execute() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        try {
            // vcdsToCode must not be empty, because get(0) throws on an empty list.
            guiAdapter.initCsProgressBarView(vcdsToCode.get(0), vcdsToCode.size());

            // Each attempt gets its own future and listener, so progress and results from one
            // attempt are kept separate from the next.
            AbortSupportSettableFuture<ScnSecureCodingJobTaskResults> aSF = new AbortSupportSettableFuture<>();
            this.ecuContext.doSecureCoding(sgdeSpecifiedCodingData, new SecureCodingListener(vcdsToCode, guiAdapter, aSF));
        } finally {
            // Runs even when doSecureCoding throws, so a failed attempt does not leave the
            // progress bar shown.
            guiAdapter.removeProgressbar();
        }
    }

    @Override
    public CebasTaskKey getTaskId() {
        return CebasTaskKey.SECUREVARCODING;
    }

}

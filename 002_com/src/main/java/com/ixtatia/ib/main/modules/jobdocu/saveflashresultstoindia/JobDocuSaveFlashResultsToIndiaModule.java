/*
 * Module that copies the programming outcome to the central tool access: when a programming result
 * exists, the flash is marked successful only if its type is SUCCESS, otherwise unsuccessful.
 */
package com.ixtatia.ib.main.modules.jobdocu.saveflashresultstoindia;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class JobDocuSaveFlashResultsToIndiaModule implements IModule<Void> {

    private final JobDocuSaveFlashResultsToIndiaModuleContext moduleContext;

    public JobDocuSaveFlashResultsToIndiaModule(JobDocuSaveFlashResultsToIndiaModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public Void run() throws ControlFlowException {
        Optional<IbResult> optCommonResultProgramming = moduleContext.getProgrammingResult();
        // Without a programming result nothing is written, so the central tool keeps whatever
        // flash flag it already had.
        if (optCommonResultProgramming.isPresent()) {
            boolean success = IbResultType.SUCCESS.equals(optCommonResultProgramming.get().getType());
            moduleContext.setFlashSuccessful(success);
        }
        return null;
    }
}

/*
 * Adapts the shared differ module to the pre-coding check by delegating to doCheckCodingFor with
 * the given model.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModule;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModuleContext;
import com.ixtatia.ib.scn.util.ScnDiffPrePostResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ScnCheckPreCodingProvider extends ScnCheckDifferModule {

    public ScnCheckPreCodingProvider(ScnCheckDifferModuleContext scnCheckDifferModuleContext) {
        super(scnCheckDifferModuleContext);
    }

    public ScnDiffPrePostResult doCheckPreCodingFor(AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModelCopy)
            throws ControlFlowException {
        // The same object is passed as both the model and the backup argument, so any change made
        // to one through doCheckCodingFor is visible in the other.
        AsamVarcodeDomainsModel backupOfOriginalVarCodeDomainsModel = actualScnValuePreCodingDomainsModelCopy;
        return super.doCheckCodingFor(actualScnValuePreCodingDomainsModelCopy, backupOfOriginalVarCodeDomainsModel);
    }


}

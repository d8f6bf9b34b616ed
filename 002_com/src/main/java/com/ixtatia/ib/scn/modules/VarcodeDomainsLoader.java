/*
 * Loads an ECU's varcode domains by delegating to its context, which VarcodeDomainsLoaderBuilder
 * creates. The model is returned unchanged, and any exceptions from the context pass straight
 * through.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VarcodeDomainsLoader {
    private final VarcodeDomainsLoaderContext context;

    VarcodeDomainsLoader(VarcodeDomainsLoaderContext context) {
        this.context = context;
    }

    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws EcuBlServiceException, ControlFlowException, AsamAccessException {

        AsamVarcodeDomainsModel actualScnValuePreCodingDomainsModel =context.loadVarCodeDomainsFromEcu();

        return actualScnValuePreCodingDomainsModel;
    }

}

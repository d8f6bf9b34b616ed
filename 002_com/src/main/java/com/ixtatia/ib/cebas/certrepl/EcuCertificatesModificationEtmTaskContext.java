/*
 * Builds the certificate-modification module for one ECU from the context held by the base class.
 * buildModule first creates a service context. It then passes that context to a module-context
 * builder, together with the ECU, the cebas context, the diogenes name and an optional part
 * number. Finally it wraps the built context and the progress adapter into the module. The part
 * number comes from the inherited getMbSnr and is passed as null when it is missing.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuCertificatesModificationEtmTaskContext extends AbstractTaskBaseContext
{

    private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificatesModificationEtmTaskContext.class);

    EcuCertificatesModificationEtmTaskContext(ICebasContext cebasCtx, IEcuBl ecu, CebasIbUseCase cebasUseCase,
            IProgressAdapter progressAdapter)
    {
        super(cebasCtx, ecu, cebasUseCase, progressAdapter);

    }

    EcuCertificatesModifcationEtmModule buildModule() throws ControlFlowException, EcuBlServiceException
    {
        // A fresh service context is created on every call, so each built module gets its own
        // context rather than sharing one.
        final EcuServiceContext certReplEcuServiceContext = createServiceContext();
        final EcuCertificatesModificationEtmModuleContext certReplEtmModuleContext =
                new EcuCertificatesModificationEtmModuleContextBuilder(getEcu(),
                        certReplEcuServiceContext, getCebasContext(), getDiogenesName(), getMbPartNumber().orElse(null))
                        .build();
        final EcuCertificatesModifcationEtmModule certReplModule =
                new EcuCertificatesModifcationEtmModule(certReplEtmModuleContext, getProgressAdapter());
        return certReplModule;
    }

    /**
     * Returns empty both when the inherited value is null or "" and when reading it throws
     * EcuContextException. Each case is logged as a warning, so a missing part number never stops
     * module building.
     */
    private Optional<String> getMbPartNumber()
    {
        try
        {
            String mbSnr = super.getMbSnr();
            if (Strings.isNullOrEmpty(mbSnr))
            {
                logger.warn("MbSnr is empty");
                return Optional.empty();
            }
            return Optional.of(mbSnr);
        }
        catch (EcuContextException e)
        {
            logger.warn(e.getMessage(), e);
            return Optional.empty();
        }
    }


}

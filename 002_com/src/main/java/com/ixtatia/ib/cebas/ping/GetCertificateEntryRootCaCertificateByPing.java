/*
 * Builds a certificate entry result for one ECU from the ETM result that the ping service holds.
 * Both the public readCertificateEntry and the base-class hook executeReadCertificateEntry lead to
 * readByPing. readByPing converts each raw field of the ping result into its model type through
 * that type's getFor factory, then bundles them with the raw certificate bytes. When no ETM result
 * exists for the ECU, it logs a warning and returns an empty Optional.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.GetCertificateEntryResult;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryBaseReader;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.asam.cebas.models.GetCertificateEntryVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.cebas.IGetCertificateEntry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IPingAccess;

import java.util.Optional;

public class GetCertificateEntryRootCaCertificateByPing extends GetCertificateEntryBaseReader implements IGetCertificateEntry {
    
    private static final IBProtocol logger = IBProtocol.getLogger(GetCertificateEntryRootCaCertificateByPing.class);
    
    private final IPingAccess pingAccess;
    private final String diogenesName;

    public GetCertificateEntryRootCaCertificateByPing(IPingAccess pingAccess, final String diogenesName) {
        this.pingAccess = pingAccess;
        this.diogenesName = diogenesName;
    }
    
    @Override
    protected Optional<GetCertificateEntryResultData> executeReadCertificateEntry() {
        return readByPing();
    }

    /**
     * Public entry point that calls the same hook the base class overrides, so both routes give
     * the same result.
     */
    @Override
    public Optional<GetCertificateEntryResultData> readCertificateEntry() {
        return executeReadCertificateEntry();
    }
    
    /**
     * Each call queries the ping service again, because nothing is cached in this reader.
     */
    private Optional<GetCertificateEntryResultData> readByPing() {
        boolean hasETMResult = this.pingAccess.hasETMResult(diogenesName);
        if(hasETMResult) {
            ETMResult etmResult = this.pingAccess.getETMResult(diogenesName);
            
            GetCertificateEntryResult certificateEntryResult = etmResult.getCertificateEntry();
            
            // Routine info, verification result, identification and entry are each mapped by their
            // model's getFor factory. The certificate content is passed on as the ping result
            // returns it.
            RoutineInfo routineInfo = RoutineInfo.getFor(certificateEntryResult.getRoutineInfo());
            GetCertificateEntryVerificationResult verificationResult = GetCertificateEntryVerificationResult.getFor(certificateEntryResult.getVerificationResult());
            CertificateIdentification certificateIdentification = CertificateIdentification.getFor(certificateEntryResult.getCertificateIdentification());
            CertificateEntry certificateEntry = CertificateEntry.getFor(certificateEntryResult.getCertificateEntry());
            byte[] certificateContent = certificateEntryResult.getCertificateContent();
            
            // Arguments go in this order: routine info, verification result, identification,
            // entry, content.
            GetCertificateEntryResultData result = new GetCertificateEntryResultData(routineInfo, verificationResult, certificateIdentification, certificateEntry, certificateContent);
            return Optional.of(result);
        } else {
            logger.warn("NO EtmResult available for ecu = " + diogenesName);
            return Optional.empty();
        }
    }  
}

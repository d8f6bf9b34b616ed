/*
 * Reads the trust-model ECU certificate for one ECU from the ping service's ETM result. The read
 * has three outcomes. A positive result returns the certificate wrapped in an Optional. A negative
 * result is decoded into negative response info and thrown as a
 * TrustModelEcuCertificateReaderException that wraps an AsamAccessNegativeResponseException. A
 * missing ETM result logs a warning and returns an empty Optional. Log lines carry a title made of
 * the class's simple name and the ECU name.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.TrustModelEcuCertificateResult;
import com.ixtatia.ib.asam.AsamAccessNegativeResponseException;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.asam.mcd.NegativeResponseInfo;
import com.ixtatia.ib.cebas.ITrustModelEcuCertificateReader;
import com.ixtatia.ib.cebas.tools.NegativeResponseCodeExtractor;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IPingAccess;

import jakarta.xml.bind.DatatypeConverter;

import java.util.Optional;

public class TrustModelEcuCertificateReaderByPing implements ITrustModelEcuCertificateReader {
    
    private static final IBProtocol logger = IBProtocol.getLogger(TrustModelEcuCertificateReaderByPing.class);

    /**
     * The title is computed per instance through getClass, so a subclass would log under its own
     * simple name.
     */
    private final String logTitle = this.getClass().getSimpleName();
    
    private final String diogenesName;    
    private final IPingAccess pingServiceAccess;
    
    
    public TrustModelEcuCertificateReaderByPing(final IPingAccess pingServiceAccess, final String diogenesName) {
        this.pingServiceAccess = pingServiceAccess;        
        this.diogenesName = diogenesName;      
    }
 
    @Override
    public Optional<TrustModelEcuCertificateData> read() throws TrustModelEcuCertificateReaderException {
        return readByPing();
    }

    private Optional<TrustModelEcuCertificateData> readByPing() throws TrustModelEcuCertificateReaderException {
        boolean hasETMResult = pingServiceAccess.hasETMResult(diogenesName);
        if(hasETMResult) {
            ETMResult etmResult = pingServiceAccess.getETMResult(diogenesName);
            TrustModelEcuCertificateResult trustModelEcuCertificate = etmResult.getTrustModelEcuCertificate();
            // When the result is not positive, the bytes from the certificate field are handed to
            // buildNegativeResponseInfo, which reads the response code and description from them.
            if(trustModelEcuCertificate.isPositiveResult()) {
                logger.debug(getLogTitle(), "TrustModelEcuCertificate read by ping service is positive for ecu = " + diogenesName);
                TrustModelEcuCertificateData trustModelEcuCertificateData = new TrustModelEcuCertificateData(trustModelEcuCertificate.getCertificate());
                return Optional.of(trustModelEcuCertificateData);
            } 
            logger.warn(getLogTitle(), "TrustModelEcuCertificate read by ping service is negative for ecu = " + diogenesName);
            NegativeResponseInfo negativeResponseInfo = buildNegativeResponseInfo(trustModelEcuCertificate.getCertificate());
            logger.debug(getLogTitle(), negativeResponseInfo.toString());
            // A negative result never returns a value; the caller only sees the exception, which
            // carries the ECU_NEG_RESPONSE error definition and the decoded info.
            throw new TrustModelEcuCertificateReaderException(buildNegativeResponseException(negativeResponseInfo));
        } else {
            logger.warn(getLogTitle(), "NO EtmResult available for ecu = " + diogenesName);
            return Optional.empty();
        }
    }
        
    private AsamAccessNegativeResponseException buildNegativeResponseException(NegativeResponseInfo negativeResponseInfo) {        
        return new AsamAccessNegativeResponseException("Negative response received from ping", 
                IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE).build(), 
                negativeResponseInfo);
    }
    
    /**
     * The code comes from one of two sources. The extractor's code is used when present. Otherwise
     * the code comes from looking up the hex string of the whole byte array, so bytes {0x12, 0xAB}
     * are looked up as "12AB". The fallback lookup runs even when the extractor succeeds.
     */
    private NegativeResponseInfo buildNegativeResponseInfo(byte[] certificate) {
        NegativeResponseInfo info = new NegativeResponseInfo();
        info.setDescription(NegativeResponseCodeExtractor.extractResponseDescriptionFor(certificate));
        Optional<NegativeResponseCode> nrcOptional = NegativeResponseCodeExtractor.extractNegativeResponseCode(certificate);
        NegativeResponseCode negativeResponseCode = NegativeResponseCode.getByHexString(DatatypeConverter.printHexBinary(certificate));
        info.setCode(nrcOptional.orElse( negativeResponseCode));
        return info;
    } 
      
    /**
     * For example, ECU name X gives "TrustModelEcuCertificateReaderByPing [X]".
     */
    private String getLogTitle(){
        return logTitle + " [" + diogenesName + "]";
    }
}

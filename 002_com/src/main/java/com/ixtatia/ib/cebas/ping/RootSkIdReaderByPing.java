/*
 * Supplies the root certificate entry for one ECU through the base reader's hook. It delegates to
 * GetCertificateEntryRootCaCertificateByPing with the same ping access and ECU name.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.ib.asam.cebas.GetCertificateEntryBaseReader;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.cebas.IRootSkIdReader;
import com.ixtatia.ib.common.services.ping.IPingAccess;

import java.util.Optional;

public class RootSkIdReaderByPing extends GetCertificateEntryBaseReader implements IRootSkIdReader{

    private final IPingAccess pingAccess;
    private final String diogenesName;
 
    public RootSkIdReaderByPing(IPingAccess pingAccess, final String diogenesName) {
        this.pingAccess = pingAccess;
        this.diogenesName = diogenesName;
    }
    
    @Override
    protected Optional<GetCertificateEntryResultData> executeReadCertificateEntry() {
        return readByPing();
    }
    
    /**
     * A new delegate is built on every call, so each read queries the ping service again. When no
     * ETM result exists, the delegate's empty Optional is passed through unchanged.
     */
    private Optional<GetCertificateEntryResultData> readByPing(){
        GetCertificateEntryRootCaCertificateByPing reader = new GetCertificateEntryRootCaCertificateByPing(this.pingAccess, this.diogenesName);
        Optional<GetCertificateEntryResultData> certificateEntryResultData = reader.readCertificateEntry();       
        return certificateEntryResultData;          
    }
}

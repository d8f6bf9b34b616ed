/*
 * Resolves, for a var-coding domain id, the diagnostic services that dump that domain's coding for
 * reading and for writing, and lists the enabled var-coding domains under the var-coding folder.
 * The only state is the shared reader utility given at construction, which supplies the link, the
 * domain lookup and the exception builder. Each per-domain call goes from the id through
 * getIndiaDomain to the domain's read or write service reference, which getAsam3dDiagServiceCore
 * turns into a support object. Every failure along the way becomes an exception built by that
 * shared utility, so callers never get null back: a missing folder or domain, a null reference or
 * a reference that does not resolve.
 */
package com.ixtatia.ib.india.scn.readerutil;

import asam.d.MCDDiagComPrimitive;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.net.RelativeURL;

import java.util.Collection;

class VarCodingDomainsSoftingUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(VarCodingDomainsSoftingUtil.class);

    /**
     * Every method depends on this helper, both for lookups and for building the exceptions it
     * throws.
     */
    private final IndiaScnCodingReaderSoftingUtil indiaSoftingUtil;

    VarCodingDomainsSoftingUtil(final IndiaScnCodingReaderSoftingUtil indiaSoftingUtil) {
        this.indiaSoftingUtil = indiaSoftingUtil;
    }

    /**
     * Finds the folder first, which throws if it is absent. It then asks the shared utility for
     * the enabled domains held in that folder.
     */
    Collection<Asam3dDcxVarCodingDomain> loadEnabledVarCodingDomains() throws AsamAccessException, ControlFlowException {

        final Asam3dDcxVarCodingFolder varCodingFolder = getVarCodingFolder();

        final Collection<Asam3dDcxVarCodingDomain> indiaEnabledVarCodingDomains = indiaSoftingUtil.getIndiaEnabledVarCodingDomains(varCodingFolder.asContainerAtom(),
                Asam3dDcxVarCodingDomain.class);

        return indiaEnabledVarCodingDomains;
    }

    /**
     * Returns the identifier of the domain's read dump service, or throws when the domain or its
     * service cannot be resolved.
     */
    String getReadDumpServiceIdentifier(final String domainId) throws AsamAccessException, ControlFlowException {
        final Asam3dDiagComPrimitiveSupport readDumpServiceByDomain = getReadDumpService(domainId);
        return readDumpServiceByDomain.getIdentifier();
    }

    String getWriteDumpServiceIdentifier(final String domainId) throws AsamAccessException, ControlFlowException {
        final Asam3dDiagComPrimitiveSupport writeDumpServiceByDomain = getWriteDumpService(domainId);
        return writeDumpServiceByDomain.getIdentifier();
    }

    /**
     * Builds a new diagnostic primitive from the domain's read dump service, not the write one. A
     * failure while creating it is rethrown as a read-coding error built from a fixed message and
     * the original exception.
     */
    MCDDiagComPrimitive createMCDDiagComPrimitive(final String domainId) throws AsamAccessException, ControlFlowException {
        try {
            final Asam3dDiagComPrimitiveSupport readDumpServiceByDomain = getReadDumpService(domainId);
            final MCDDiagComPrimitive mcdDiagComPrimitive = readDumpServiceByDomain.createMCDDiagComPrimitive();
            return mcdDiagComPrimitive;
        } catch (final Asam3dApplicationException e) {
            throw indiaSoftingUtil.buildReadCodingErrorException("failed to read Coding String - could not create mcdReadDumpService", e);
        }
    }

    /**
     * Write-side counterpart of getReadDumpService. A domain id that the shared utility does not
     * find reaches the null check in getWriteDumpServiceByDomain.
     */
    private Asam3dDiagComPrimitiveSupport getWriteDumpService(final String domainId) throws AsamAccessException, ControlFlowException {
        final Asam3dDcxVarCodingDomain indiaDomain = indiaSoftingUtil.getIndiaDomain(domainId);
        final Asam3dDiagComPrimitiveSupport writeDumpService = getWriteDumpServiceByDomain(indiaDomain);
        return writeDumpService;
    }

    private Asam3dDiagComPrimitiveSupport getWriteDumpServiceByDomain(final Asam3dDcxVarCodingDomain domain) throws AsamAccessException {
        if (domain == null) {
            throw indiaSoftingUtil.buildReadCodingErrorException("missing getWriteDumpService - VCD Domain not codable" + " - No Domain available - " + "NULL");
        }
        final Object serviceUrl = domain.getWriteDumpService();
        return getAsam3dDiagServiceCore(serviceUrl, domain, "write");
    }

    /**
     * Looks the folder up under the link by the folder's own identifier. An access exception is
     * only logged and leaves the folder null. That case and a plain not-found therefore both end
     * in the same read-coding error instead of the access exception escaping.
     */
    private Asam3dDcxVarCodingFolder getVarCodingFolder() throws AsamAccessException, ControlFlowException {

        Asam3dDcxVarCodingFolder varCodeFolder = null;

        try {
            final ICAsam3dLink asam3dLink = indiaSoftingUtil.getAsamAccess().getAsam3dLink();
            final String identifier = Asam3dDcxVarCodingFolder.getMyIdentifier();
            varCodeFolder = IndiaAccessWithRelativePath.getEnabledAtom((ContainerAtom) asam3dLink, identifier,
                    Asam3dDcxVarCodingFolder.class);
        } catch (final IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }

        if (varCodeFolder == null) {
            throw indiaSoftingUtil.buildReadCodingErrorException("No VarCodingFolder available");
        }

        return varCodeFolder;
    }

    private Asam3dDiagComPrimitiveSupport getReadDumpService(final String domainId) throws AsamAccessException, ControlFlowException {
        final Asam3dDcxVarCodingDomain indiaDomain = indiaSoftingUtil.getIndiaDomain(domainId);
        final Asam3dDiagComPrimitiveSupport readDumpService = getReadDumpServiceByDomain(indiaDomain);
        return readDumpService;
    }

    /**
     * Rejects a null domain here so that the error names the read service. The raw reference may
     * still be null and is passed on for the core method to classify.
     */
    private Asam3dDiagComPrimitiveSupport getReadDumpServiceByDomain(final Asam3dDcxVarCodingDomain domain) throws AsamAccessException {
        if (domain == null) {
            throw indiaSoftingUtil.buildReadCodingErrorException("missing getReadDumpService - VCD Domain not codable" + " - No Domain available - " + "NULL");
        }
        final Object serviceUrl = domain.getReadDumpService();
        return getAsam3dDiagServiceCore(serviceUrl, domain, "read");

    }

    /**
     * Turns a raw service reference into a support object or throws; name is "read" or "write" and
     * appears only in messages. A reference that resolves to a support object is returned. One
     * that resolves to a relative URL puts that URL's URI into the error. Any other result keeps
     * the default hint text, and a null reference gets its own "no serviceUrl" error.
     */
    private Asam3dDiagComPrimitiveSupport getAsam3dDiagServiceCore(final Object serviceUrl, final Asam3dDcxVarCodingDomain domain, final String name)
            throws AsamAccessException {
        // Hint shown in the error whenever the reference does not resolve to a relative URL.
        String url = "see #SG/Detached_ECU/Asam3d Link/Var-Coding";

        if (domain == null) {
            final String errorMessage = "VCD Domain NULL and not codable" + " ==> failed to get " + name + " DumpServiceByDomain from domain";
            throw indiaSoftingUtil.buildReadCodingErrorException(errorMessage);
        }

        if (serviceUrl != null) {
            // The domain resolves the reference toward the requested type, but the result is
            // checked with instanceof because it may also be a relative URL or something else.
            final Object refObject = domain.getRefObject(serviceUrl, Asam3dDiagComPrimitiveSupport.class);
            if (refObject instanceof Asam3dDiagComPrimitiveSupport) {
                return (Asam3dDiagComPrimitiveSupport) refObject;
            }

            if (refObject instanceof RelativeURL) {
                final RelativeURL urlObj = (RelativeURL) refObject;
                url = urlObj.getUri();
            }
            final String errorMessage = "VCD Domain not codable" + " ==> failed to get " + name + "DumpServiceByDomain from domain" + " = "
                    + domain.getIdentifier() + " cannot handle this class type" + serviceUrl.getClass().getName() + " url= " + url + " => check if given Url is broken";

            throw indiaSoftingUtil.buildReadCodingErrorException(errorMessage);
        }

        final String errorMessage = "VCD Domain not codable" + " ==> failed to get " + name + "DumpServiceByDomain from domain" + " = " + domain.getIdentifier()
                + " no serviceUrl available => NULL";
        throw indiaSoftingUtil.buildReadCodingErrorException(errorMessage);
    }
}

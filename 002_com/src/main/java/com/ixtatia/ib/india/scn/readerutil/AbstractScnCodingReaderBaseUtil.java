/*
 * Gives reader utilities one cached, lazily loaded collection of enabled var-coding domain atoms
 * and answers identifier lookups against it. Subclasses supply the domains through
 * loadIndiaEnabledVarCodingDomains, usually by calling the protected
 * getIndiaEnabledVarCodingDomains helper on a folder. Every public lookup goes through
 * getOrLoadIndiaEnabledVarCodingDomains, so the first call triggers the load and later calls reuse
 * the cached collection. The class also builds AsamAccessException values carrying the
 * READ_CODING_ERROR definition, tagged with diogenesName when one was given.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

abstract class AbstractScnCodingReaderBaseUtil<T extends ContainerAtom> {
    private static final IBProtocol logger = IBProtocol
            .getLogger(AbstractScnCodingReaderBaseUtil.class);

    /**
     * Null until the first load that returns non-null. If the subclass load returns null, the
     * field stays null and the next lookup loads again.
     */
    private Collection<T> indiaEnabledVarCodingDomains;

    private final IAsamAccess asamAccess;
    private final String diogenesName;

    AbstractScnCodingReaderBaseUtil(IAsamAccess asamAccess, String diogenesName) {
        this.asamAccess = asamAccess;
        this.diogenesName = diogenesName;
    }

    protected abstract Collection<T> loadIndiaEnabledVarCodingDomains()
        throws AsamAccessException,ControlFlowException;


    public boolean isDomainPresent(String domainId)
        throws AsamAccessException, ControlFlowException{
        return findDomainFor(domainId).isPresent();
    }

    /**
     * Depends on getIndiaDomain, so an unknown id ends in NoSuchElementException rather than a
     * null name.
     */
    public String getDomainNameThesauriertFor(String domainId)
        throws AsamAccessException, ControlFlowException{
        return getIndiaDomain(domainId).getName().getLocalisedString();
    }

    public Collection<String> getIndiaEnabledVarCodingDomainsIds()
        throws AsamAccessException, ControlFlowException {
        return getOrLoadIndiaEnabledVarCodingDomains().stream().map(d -> d.getIdentifier())
                .collect(Collectors.toList());
    }

    /**
     * Precondition: the domain must exist. Optional.get throws NoSuchElementException for an
     * unknown id, so callers that are unsure check isDomainPresent first.
     */
    T getIndiaDomain(String domainId)
        throws AsamAccessException, ControlFlowException {
        Optional<T> findFirst = findDomainFor(domainId);
        return findFirst.get();
    }

    protected Collection<T> getIndiaEnabledVarCodingDomains(ContainerAtom varCodingFolder,
            Class<T> requiredClass) throws AsamAccessException{

        Collection<T> varCodingDomains =null;
        // An IndiaAccessException is only logged and leaves the result null. Both that case and a
        // null result from the library end in the same READ_CODING_ERROR exception, which has no
        // cause attached.
        try {
            varCodingDomains = IndiaAccessWithRelativePath
                    .getEnabledContents(varCodingFolder, requiredClass);
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }
        if (varCodingDomains == null) {
            throw buildReadCodingErrorException(
                    "No varCodingDomains for varCodingFolder available id= "
                            + varCodingFolder.getIdentifier());
        }

        return varCodingDomains;
    }

    protected AsamAccessException buildReadCodingErrorException(String errorMessage){
        return buildReadCodingErrorException(errorMessage, null);
    }

    /**
     * Logs the message and returns the exception without throwing it, so callers must throw it
     * themselves. A null e gives an exception with no cause.
     */
    protected AsamAccessException buildReadCodingErrorException(String errorMessage, Exception e){
        logger.error(errorMessage);

        IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR);
        if(diogenesName != null){
            builder = builder.withDiogenesName(diogenesName);
        }
        IbError ibError = builder.build();
        AsamAccessException aae;
        if(e != null){
            aae = new AsamAccessException(errorMessage, ibError, e);
        }else{
            aae = new AsamAccessException(errorMessage, ibError);
        }
        return aae;
    }

    private Optional<T> findDomainFor(String domainId)
        throws AsamAccessException, ControlFlowException {
        // Linear scan over the collection in its own iteration order. With duplicate identifiers
        // the first match wins. A null domainId throws NullPointerException at equals.
        return getOrLoadIndiaEnabledVarCodingDomains().stream()
                .filter(d -> domainId.equals(d.getIdentifier())).findFirst();
    }

    private Collection<T> getOrLoadIndiaEnabledVarCodingDomains()
        throws AsamAccessException, ControlFlowException{
        if (indiaEnabledVarCodingDomains == null) {
            indiaEnabledVarCodingDomains = loadIndiaEnabledVarCodingDomains();
        }
        return indiaEnabledVarCodingDomains;
    }

    public IAsamAccess getAsamAccess() {
        return asamAccess;
    }

    protected String getDiogenesName(){
        return diogenesName;
    }
}

/*
 * Resolves variant-coding domains and their database details through the Caesar util. The
 * var-coding folder is looked up again from the ASAM link on every call rather than kept. Queries
 * for one domain first resolve the domain by id and then its database object.
 */
package com.ixtatia.ib.india.scn.readerutil;

import asam.d.MCDException;

import caesar.asam.d.MCDDbVCDomain;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

class VarCodingDomainsCaesarUtil
{
    private static final IBProtocol logger = IBProtocol.getLogger(VarCodingDomainsCaesarUtil.class);

    private final IndiaScnCodingReaderCaesarUtil indiaCaesarUtil;

    VarCodingDomainsCaesarUtil(IndiaScnCodingReaderCaesarUtil indiaCaesarUtil)
    {
        this.indiaCaesarUtil = indiaCaesarUtil;
    }

    /**
     * Returns the enabled domains of the var-coding folder, with the filtering left to the Caesar
     * util.
     */
    Collection<Asam3dVarCodingDomain> loadEnabledVarCodingDomains() throws AsamAccessException, ControlFlowException
    {
        Asam3dVarCodingFolder varCodingFolder = getVarCodingFolder();
        return indiaCaesarUtil.getIndiaEnabledVarCodingDomains(varCodingFolder.asContainerAtom(),
                Asam3dVarCodingDomain.class);
    }

    /**
     * Unlike getShortName, an MCDException from the database lookup propagates unwrapped, so
     * callers must handle it themselves.
     */
    int getSegmentNumberByDomain(String domainId)
            throws ControlFlowException, AsamAccessException, MCDException
    {
        MCDDbVCDomain mcdDbVCDomain = getMCDDbVCDomain(domainId);
        return getVarCodingFolder().getMCDDbVarCoding().getSegmentNumberByDomain(mcdDbVCDomain);
    }

    /**
     * Wraps an MCDException into the Caesar util's read-coding error exception, naming the domain
     * id in its message.
     */
    String getShortName(String domainId) throws AsamAccessException, ControlFlowException
    {
        String shortName;
        try
        {
            shortName = getMCDDbVCDomain(domainId).getShortName();
        }
        catch (MCDException e)
        {
            throw indiaCaesarUtil.buildReadCodingErrorException(
                    "readCodingStringWithRetries/getShortName failed for VCD=" + domainId,
                    e);
        }
        return shortName;
    }

    /**
     * An IndiaAccessException is logged and becomes the read-coding error exception built by the
     * Caesar util when the folder cannot be resolved.
     */
    private Asam3dVarCodingFolder getVarCodingFolder() throws AsamAccessException, ControlFlowException
    {
        Asam3dVarCodingFolder varCodeFolder = null;
        try
        {
            ContainerAtom container = indiaCaesarUtil.getAsamAccess().getAsam3dLink().asContainerAtom();
            String identifier = Asam3dVarCodingFolder.getMyIdentifier();
            varCodeFolder =
                    IndiaAccessWithRelativePath.getEnabledAtom(container, identifier,
                            Asam3dVarCodingFolder.class);
        }
        catch (IndiaAccessException e)
        {
            logger.error(e.getMessage(), e);
            throw indiaCaesarUtil.buildReadCodingErrorException(
                    "getVarCodingFolder failed for " + Asam3dVarCodingFolder.getMyIdentifier(),
                    e);
        }
        return varCodeFolder;
    }

    /**
     * Resolves the domain through the Caesar util, so exceptions from that lookup reach the
     * callers of both public queries.
     */
    private MCDDbVCDomain getMCDDbVCDomain(String domainId) throws AsamAccessException, ControlFlowException
    {
        Asam3dVarCodingDomain indiaDomain = indiaCaesarUtil.getIndiaDomain(domainId);
        MCDDbVCDomain mcdDbVCDomain = indiaDomain.getMCDDbVCDomain();
        return mcdDbVCDomain;
    }

}

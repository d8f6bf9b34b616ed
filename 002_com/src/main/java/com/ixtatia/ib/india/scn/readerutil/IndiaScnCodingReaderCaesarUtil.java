/*
 * Reader util for Asam3dVarCodingDomain atoms. Domain loading, segment numbers and short names
 * come from a VarCodingDomainsCaesarUtil built fresh on each call. createRetriableAsamTask
 * resolves a domain and returns a task that reads its raw coding string. It also remembers the
 * domain setter's coder, which finishedCoding later releases, so finishedCoding belongs after the
 * task has run. Fragment reading goes to IndiaCaesarScnCodingFragmentsReader through a new context
 * built on this util.
 */
package com.ixtatia.ib.india.scn.readerutil;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.asam3d.Asam3dVCCoder;
import com.teradyne.ds.gradex.asam3d.Asam3dVCDomainSetter;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class IndiaScnCodingReaderCaesarUtil extends AbstractScnCodingReaderBaseUtil<Asam3dVarCodingDomain> {
    /**
     * Null until createRetriableAsamTask runs. Each call overwrites it, so finishedCoding reaches
     * only the coder from the most recent task.
     */
    private Asam3dVCCoder optAsamCoder;

    /**
     * Each call reads the domain's coding string bytes from the ECU. A CommunicationException is
     * turned into a READ_CODING_ERROR AsamAccessException that keeps the original as its cause.
     */
    private class ReadCodingStringAsamTask implements RetriableAsamTask<byte[]> {
        private final Asam3dVCDomainSetter domainSetter;
        private final Asam3dVarCodingDomain indiaDomain;
        private final ISubTacticContext subTacticContext;

        public ReadCodingStringAsamTask(final Asam3dVCDomainSetter domainSetter,
                final Asam3dVarCodingDomain indiaDomain,
                final ISubTacticContext subTacticContext) {
            this.domainSetter = domainSetter;
            this.indiaDomain = indiaDomain;
            this.subTacticContext = subTacticContext;
        }

        @Override
        public byte[] call() throws AsamAccessException {
            try {
                final byte[] mcdValueFromEcu =
                        domainSetter.getCodingString(indiaDomain, subTacticContext.createObserverAttributes());
                return mcdValueFromEcu;
            } catch (CommunicationException e) {
                // building exception with specific IbError
                String errorMessage = e.getMessage();
                throw IndiaScnCodingReaderCaesarUtil.this.buildReadCodingErrorException(errorMessage, e);
            }
        }
    }

    public IndiaScnCodingReaderCaesarUtil(IAsamAccess asamAccess, String diogenesName) {
        super(asamAccess, diogenesName);
    }

    @Override
    protected Collection<Asam3dVarCodingDomain> loadIndiaEnabledVarCodingDomains()
        throws AsamAccessException, ControlFlowException {
        // The base class caches the result, so this builds a helper and loads only until a load
        // returns non-null.
        return new VarCodingDomainsCaesarUtil(this).loadEnabledVarCodingDomains();
    }

    public int getSegmentNumberFor(String domainId)
        throws ControlFlowException, AsamAccessException, MCDException {
        // A fresh helper on each call; unlike the domain list, segment numbers are not cached
        // here.
        return new VarCodingDomainsCaesarUtil(this).getSegmentNumberByDomain(domainId);
    }

    public String getShortName(String domainId)
        throws AsamAccessException, ControlFlowException {
        return new VarCodingDomainsCaesarUtil(this).getShortName(domainId);
    }

    public RetriableAsamTask<byte[]> createRetriableAsamTask(String domainId,
            final ISubTacticContext subTacticContext)
        throws AsamAccessException, ControlFlowException {
        // Precondition: the domain id must exist, or this throws NoSuchElementException before any
        // coder is stored.
        final Asam3dVarCodingDomain indiaDomain = getIndiaDomain(domainId);
        final Asam3dVCDomainSetter domainSetter = indiaDomain.getAsam3dVCDomainSetter();
        optAsamCoder = domainSetter.getAsam3dVCCoder();

        ReadCodingStringAsamTask retriableTask =
                new ReadCodingStringAsamTask(domainSetter, indiaDomain, subTacticContext);
        return retriableTask;
    }

    /**
     * A no-op until a task has been created. After that it finishes only the last stored coder.
     */
    public void finishedCoding() {
        if (optAsamCoder != null) {
            optAsamCoder.finishedCoding();
        }
    }

    public int readFragmentsFromEcu(ProgressbarCallback progressbarCallback, String domainId, int indexIndiaDomain, AsamVarcodeDomainModel modelDomain, ISubTacticContext subTacticContext, int incProgressValue)
            throws AsamAccessException, ControlFlowException {

        // A new context and a new reader are built on each call, so no state carries over from one
        // domain to the next.
        IndiaCaesarScnCodingFragmentsReaderContext context = new IndiaCaesarScnCodingFragmentsReaderContext(this, subTacticContext, progressbarCallback);
        return new IndiaCaesarScnCodingFragmentsReader(context).readFragmentsFromEcu(domainId, indexIndiaDomain, modelDomain, incProgressValue);
    }
}

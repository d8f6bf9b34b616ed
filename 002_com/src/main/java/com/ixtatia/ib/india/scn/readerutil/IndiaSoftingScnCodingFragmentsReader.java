/*
 * Reads the enabled variant-coding fragments of one domain from the ECU and records each
 * successful read in the given domain model. readFragmentsFromEcu resolves the domain through the
 * context and hands it to the per-domain loop. It turns an AsamAccessException into a FAILED
 * result and then finishes any open coder of the domain, whether or not the read succeeded. The
 * loop filters the domain's fragments, reads them one by one, updates the progress bar after each
 * and stops early only on a connection failure. A single fragment read retries once after an ECU
 * reconnect when the gateway fails, so each fragment gets at most two attempts.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.ib.asam.AsamAccessBadGatewayException;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.core.asam3d.Asam3dContainerAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.message.MessageModel;

import java.util.Collection;
import java.util.Optional;

class IndiaSoftingScnCodingFragmentsReader
{
    private static final IBProtocol logger = IBProtocol.getLogger(IndiaSoftingScnCodingFragmentsReader.class);

    /**
     * Used as the log tag when a fragment read fails at the gateway.
     */
    private final String title = getClass().getSimpleName();
    
    /**
     * Supplies domain lookup, progress reporting, error building and ECU reconnect, so this class
     * holds no other state.
     */
    private final IndiaSoftingScnCodingFragmentsReaderContext context;

    IndiaSoftingScnCodingFragmentsReader(IndiaSoftingScnCodingFragmentsReaderContext context)
    {
        this.context = context;
    }

    /**
     * Returns the result of the last fragment read, or the first result that reports a connection
     * failure. getIndiaDomain is called outside the try, so its exceptions propagate to the caller
     * without the coder being finished.
     */
    ReadFragmentResult readFragmentsFromEcu(String domainId, int indexDomain, AsamVarcodeDomainModel modelDomain,
            int incProgressValue)
                    throws ControlFlowException, AsamAccessException
    {
        logger.logSeparationLong();
        logger.info("Detailed Fragments Info for domain id=" + modelDomain.getDomainId());
        // Prepared up front so that the catch path still returns the caller's progress increment
        // together with the FAILED type.
        ReadFragmentResult readFragmentsResult = new ReadFragmentResult();
        readFragmentsResult.setIncProgressValue(incProgressValue);

        Asam3dDcxVarCodingDomain indiaDomain = context.getIndiaDomain(domainId);
        try
        {
            readFragmentsResult = readVCDomainFragmentsAndStoreToModelDomain(indiaDomain, modelDomain, indexDomain);
        }
        catch (AsamAccessException e)
        {
            // Reached, for example, when the domain id resolves to null, because getFragments then
            // throws.
            readFragmentsResult.setType(ReadSegmentResult.Type.FAILED);
            String message = "Failed Read Fragments from VCD read name=" + modelDomain.getDomainId();
            logger.error(message, e);
        }
        finally
        {
            // finish an open coder of the domain, if there is one
            if (indiaDomain != null)
            {
                // Runs after success and after failure, so a coder opened while reading is closed
                // either way.
                ICAsam3dVCDomainSetter asam3dVCDomainSetter = indiaDomain.getAsam3dVCDomainSetter();
                ICAsam3dVCCoder asam3dVCCoder = asam3dVCDomainSetter.getAsam3dVCCoder();
                if (asam3dVCCoder != null)
                {
                    asam3dVCCoder.finishedCoding();
                }
            }
        }
        return readFragmentsResult;
    }

    /**
     * Reads every enabled fragment in order, reports progress after each one and returns the last
     * result with the progress increment computed for this domain.
     */
    private ReadFragmentResult readVCDomainFragmentsAndStoreToModelDomain(Asam3dDcxVarCodingDomain indiaDomain,
            AsamVarcodeDomainModel modelDomain, int indexDomain)
                    throws AsamAccessException, ControlFlowException
    {
        ReadFragmentResult readFragmentResult = new ReadFragmentResult();
        int successIndex = 0;

        Collection<ICAsam3dVCFragment> fragments = getFragments(indiaDomain);

        int fragmentsSize = fragments.size();
        int sizeDomains = context.getIndiaEnabledVarCodingDomainsIds().size();
        // Derives the per-domain progress increment from the fragment count, this domain's index
        // and the number of enabled domains. The value is stored on the result only after the loop
        // has run to its end.
        int incProgressValue = context.defineFragmentsProgressBar(fragmentsSize, indexDomain, sizeDomains);

        String progressDomainName = modelDomain.getDomainNameThesauriert();

        for (ICAsam3dVCFragment fragment : fragments)
        {
            String fragmentId = fragment.getIdentifier();
            String progressFragmentName = fragmentId;
            // Passing true allows one reconnect and retry if the gateway fails for this fragment.
            ReadFragmentResult readSingleFragmentResult = readFragmentValueFromEcu(modelDomain, fragment, true);
            if (readSingleFragmentResult.isReadFailedConnectionError())
            {
                // Stops the loop so no further fragments are tried once the ECU connection is
                // lost; other failures, such as a null read value, let the loop go on.
                return readSingleFragmentResult;
            }
            // Each iteration overwrites the result, so the returned type reflects only the last
            // fragment. Example: fragment A reads as SUCCESS and fragment B as FAILED, so the
            // method returns B's FAILED result.
            readFragmentResult = readSingleFragmentResult;

            Optional<AsamVarcodeFragmentModel> fragmentModel = readFragmentResult.getAsamVarcodeFragmentModel();
            // Falls back to the fragment identifier when the read produced no model or the
            // localised name is null or empty.
            if (fragmentModel.isPresent() && !context.isNullOrEmpty(fragmentModel.get().getNameThesauriert()))
            {
                progressFragmentName = fragmentModel.get().getNameThesauriert();
            }
            successIndex++;
            
            String progressText = context.calculateProgressText(progressDomainName, modelDomain.getSegmentNumber(),
                    progressFragmentName);
            context.setProgressBarText(progressText);
            context.incrementProgress();
        }
        readFragmentResult.setIncProgressValue(incProgressValue);

        if (successIndex < fragmentsSize)
        {
            logger.warn("Failed to read some Fragments - No ScnDiff possible for these fragments");
        }
        else
        {
            // With no fragments the loop is skipped and the fresh result is returned, with its
            // type never set here.
            if (fragmentsSize == 0)
            {
                logger.info("No Fragments available");
            }
            else
            {
                logger.info("OK - read Fragments");
            }
        }

        return readFragmentResult;
    }

    /**
     * Returns only fragments that are container atoms present in the runtime-selected variant, in
     * the order the domain lists them.
     */
    private Collection<ICAsam3dVCFragment> getFragments(Asam3dDcxVarCodingDomain indiaDomain)
            throws AsamAccessException
    {
        // A missing domain becomes an AsamAccessException carrying a read-coding error, which
        // readFragmentsFromEcu turns into a FAILED result.
        if (indiaDomain == null)
        {
            String errorMessage = "No domain available domainName=NULL => could not load any fragment";
            logger.error(errorMessage);
            IbError ibError = context.createReadCodingError();
            throw new AsamAccessException(
                    errorMessage,
                    ibError);
        }

        logger.debug("Reading fragments");
        // get all (also disabled) fragments and keep only the enabled ones
        Collection<ICAsam3dVCFragment> input = indiaDomain.asContainerAtom().getContents(ICAsam3dVCFragment.class);
        Collection<ICAsam3dVCFragment> enabled = Collections.emptyList(input.size());
        for (ICAsam3dVCFragment fragment : input)
        {
            // Fragments that are not container atoms are dropped, since the variant check exists
            // only on container atoms.
            if (fragment instanceof Asam3dContainerAtom && ((Asam3dContainerAtom)fragment).isPresentInRuntimeSelectedVariant())
            {
                enabled.add(fragment);
            }
        }

        logger.debug("Finished reading fragments. Found " + enabled.size() + " enabled fragments.");
        return enabled;
    }

    /**
     * Reads one fragment's value and, on success, adds a filled fragment model to the domain.
     * handleConnectionError is true on the first attempt and false on the single retry after a
     * reconnect. Failures are reported through the result's type and exception rather than thrown,
     * except ControlFlowException.
     */
    private ReadFragmentResult readFragmentValueFromEcu(AsamVarcodeDomainModel modelDomain, ICAsam3dVCFragment fragment,
            boolean handleConnectionError)
                    throws ControlFlowException
    {
        // Store all information about the Varcode
        ReadFragmentResult readFragmentResult = new ReadFragmentResult();
        ICAsam3dVCFragmentSetter asam3dVCFragmentSetter = fragment.getAsam3dVCFragmentSetter();

        String fragmentId = fragment.getIdentifier();
        String domainId = modelDomain.getDomainId();
        String errorMessage = "NOK - fragment id= " + fragmentId + " (domain id= " + domainId + " )";

        try
        {
            // Performs the ECU read; the value is then available through getReadValue.
            readFragmentValue(fragment, asam3dVCFragmentSetter);
            AsamVarcodeFragmentModel fragmentModel = new AsamVarcodeFragmentModel();
            fragmentModel.setEnabled(true);
            fragmentModel.setId(fragmentId);

            Object readValue = fragment.getReadValue();
            if (readValue == null)
            {
                // runtime data type 18 denotes a TextTable
                if (fragment.getRuntimeDataType() == 18)
                {
                    logger.logSeparationLong();
                    logger.warn(errorMessage + " reason => readValue = NULL - Error by initialize of Meaning");
                    logger.logSeparationLong();
                }
                else
                {
                    logger.info("Ignoring " + fragmentId + " read value was null and it is not a TextTable.");
                }
                // No model is set or added to the domain, so the caller falls back to the
                // identifier for its progress text.
                readFragmentResult.setType(ReadSegmentResult.Type.FAILED);
                return readFragmentResult;
            }
            else
            {
                fragmentModel.setValue(readValue);
            }

            MessageModel fragmentMessageModel = fragment.getName();
            if (fragmentMessageModel != null)
            {
                String fragmentThesauriert = fragmentMessageModel.getLocalisedString();
                fragmentModel.setNameThesauriert(fragmentThesauriert);
            }

            // The meaning stored in the model is the string form of the read value.
            String meaningId = readValue.toString();
            // true also when meaning equals empty String
            // because in this case read value is not null
            fragmentModel.setMeaningValid(true);
            if (meaningId == null || meaningId.isEmpty())
            {
                logger.logSeparationLong();
                logger.warn(errorMessage + " reason ==> meaning is Null or Empty/SCN Diff is not possible");
                logger.logSeparationLong();
            }
            else
            {
                String message = "OK - fragmentId= " + fragmentId + " | meaning= " + meaningId + " (domain id= " + domainId + ")";
                logger.debug(message);
                fragmentModel.setMeaningValid(true);
            }
            fragmentModel.setMeaningReadFromEcu(meaningId);

            // Empty unless the fragment is a text table whose read element carries a localised
            // name.
            String meaningThesauriert = context.getThesauriertText(fragment);
            fragmentModel.setMeaningReadFromEcuThesauriert(meaningThesauriert);

            // Only fragments with a non-null read value reach the domain model.
            modelDomain.addFragment(fragmentModel);

            fragmentModel.setValid(true);
            readFragmentResult.setAsamVarcodeFragmentModel(fragmentModel);
            // SUCCESS on the first attempt, SUCCESS_RECONNECT when this call is the retry after a
            // reconnect.
            readFragmentResult.setType(handleConnectionError ? ReadSegmentResult.Type.SUCCESS : ReadSegmentResult.Type.SUCCESS_RECONNECT);
            logTypeSuccess(readFragmentResult, fragmentId, domainId);
            readFragmentResult.resetException();
        }
        catch (AsamAccessBadGatewayException e)
        {
            logger.warn("failed to read fragment because of an AsamAccessBadGatewayException", e);
            // On the first attempt, reconnects and reads the fragment once more with retry
            // disabled; the retry's result replaces this one.
            if (handleConnectionError)
            {
                try
                {
                    context.tryReconnectEcu();
                    logger.info("retry read fragment " + domainId);
                    readFragmentResult = readFragmentValueFromEcu(modelDomain, fragment, false);
                }
                catch (AsamAccessRefreshEcuException e1)
                {
                    logger.logSeparationLong();
                    logger.warn(errorMessage + " reason => failed to reconnect ECU", e);
                    logger.logSeparationLong();
                    // The reconnect failure is recorded on the result, not thrown, so the domain
                    // loop can stop on it.
                    readFragmentResult.setType(ReadSegmentResult.Type.FAILED_TO_RECONNECT);
                    readFragmentResult.setException(e1);
                }
            }
            else
            {
                // A second gateway failure is not retried again; an ECU_NO_RESPONSE error wrapped
                // in AsamAccessRefreshEcuException is attached to the result instead of being
                // thrown.
                String message = "ECU again not reachable after first successful reconnect of ECU. Abort reading current fragment";
                logger.error(message, e);
                readFragmentResult.setType(ReadSegmentResult.Type.FAILED_AFTER_SUCCESSFUL_RECONNECT);
                IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE);
                String diogenesName = context.getDiogenesName();
                if (diogenesName != null)
                {
                    builder = builder.withDiogenesName(diogenesName);
                }
                IbError ibError = builder.build();
                readFragmentResult.setException(new AsamAccessRefreshEcuException(
                        message,
                        ibError,
                        e));
            }
        }
        catch (CommunicationException e)
        {
            // Communication failures are not retried and end as a plain FAILED result with no
            // exception attached.
            readFragmentResult.setType(ReadSegmentResult.Type.FAILED);
            readFragmentResult.resetException();
            logger.logSeparationLong();
            logger.warn(errorMessage + " reason => Exception => Exception = ", e);
            logger.logSeparationLong();
        }
        return readFragmentResult;
    }

    /**
     * Logs success at debug level for a first-attempt read and at info level for a read that
     * needed a reconnect; other types log nothing.
     */
    private void logTypeSuccess(ReadFragmentResult readFragmentResult, String fragmentId, String domainId)
    {
        String message = "reading fragmentId= " + fragmentId + " (domain id= " + domainId + ") successsful";
        if (readFragmentResult.getType() == ReadSegmentResult.Type.SUCCESS)
        {
            logger.debug(message);
        }
        if (readFragmentResult.getType() == ReadSegmentResult.Type.SUCCESS_RECONNECT)
        {
            logger.info(message + " after reconnect ECU");
        }

    }

    /**
     * Converts the ODX gateway exception into AsamAccessBadGatewayException with an
     * ECU_NEG_RESPONSE error, which triggers the reconnect path in readFragmentValueFromEcu.
     * CommunicationException passes through unchanged.
     */
    private void readFragmentValue(ICAsam3dVCFragment fragment, ICAsam3dVCFragmentSetter asam3dVCFragmentSetter)
            throws CommunicationException, AsamAccessBadGatewayException
    {
        try
        {
            // internal method readFragmentValue of odx object Asam3dVCFragment
            fragment.readFragmentValue(asam3dVCFragmentSetter, context.createObserverAttributes());
        }
        catch (Asam3dODXBadGatewayException e)
        {
            logger.debug(title, "error reading fragment!");
            IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE);
            String diogenesName = context.getDiogenesName();
            if (diogenesName != null)
            {
                builder = builder.withDiogenesName(diogenesName);
            }
            IbError ibError = builder.build();
            throw new AsamAccessBadGatewayException("error reading fragment!", ibError, e);
        }
    }
}

/*
 * Reads the variant-coding fragment values of one coding domain from an ECU into an
 * AsamVarcodeDomainModel and advances a progress bar as it goes. readFragmentsFromEcu calls
 * readVcdValuesFromEcu, which collects the enabled fragments through getFragments and then reads
 * them one by one through readFragmentValueFromEcu; the domain's coder is released in a finally
 * block afterwards. Each ECU-facing step is wrapped in
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread, whose result is handed back to the
 * caller. The progress bar, default text and domain count are fixed at construction and shared by
 * every call on the instance. A per-fragment CommunicationException is logged and that fragment is
 * skipped, while an AsamAccessException for the whole domain is logged and turns into the -1
 * sentinel.
 */
package com.ixtatia.ib.india.scn.softing;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamScnCodingFragmentsReaderBase;
import com.ixtatia.ib.asam.AsamScnCodingReader;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.core.asam3d.Asam3dContainerAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.paramtype.TextTableElement;
import com.teradyne.ds.gradex.core.asam3d.paramtype.TextTableParameter;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleQualifiedName;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;

import java.util.Collection;
import java.util.Optional;

/**
 * Fragment reader for one progress-bar run; the same progress bar and texts are reused for every
 * domain passed to readFragmentsFromEcu.
 */
class AsamSoftingScnCodingFragmentsReader extends AsamScnCodingFragmentsReaderBase {
    private static final IBProtocol logger = IBProtocol
            .getLogger(AsamSoftingScnCodingFragmentsReader.class);

    private final ISubTacticContext subTacticContext;
    private final LoadEcuVarCodeDomainsProgressBarContext progressBar;
    private final String defaultText;
    /**
     * Total number of domains in the run, passed to defineFragmentsProgressBar together with the
     * current domain index.
     */
    private final int sizeDomains;
    /**
     * Fallback progress increment, returned by readFragmentsFromEcu whenever reading the domain
     * yields -1.
     */
    private final int incProgressValue;

    public AsamSoftingScnCodingFragmentsReader(
            ISubTacticContext subTacticContext, LoadEcuVarCodeDomainsProgressBarContext progressBar,
            String defaultText, int sizeDomains, int incProgressValue) {
        this.subTacticContext = subTacticContext;
        this.progressBar = progressBar;
        this.defaultText = defaultText;
        this.sizeDomains = sizeDomains;
        this.incProgressValue = incProgressValue;
    }

    int readFragmentsFromEcu(int indexIndiaDomain, Asam3dDcxVarCodingDomain indiaDomain,
            AsamVarcodeDomainModel modelDomain) throws ControlFlowException {
        // Starts from the constructor's increment so a failed read still returns a usable value;
        // for example, built with 5 and a read that returns -1, the method returns 5.
        int progressValue = incProgressValue;

        logger.info("Try read fragments of VCD: " + modelDomain.getDomainId());
        // read all fragment values of this domain
        int modifiedIncProgressValue = readVcdValuesFromEcu(indiaDomain, modelDomain,
                indexIndiaDomain);
        // -1 is the sentinel readVcdValuesFromEcu returns after an AsamAccessException; any other
        // value comes from defineFragmentsProgressBar and replaces the default.
        if (modifiedIncProgressValue != -1) {
            progressValue = modifiedIncProgressValue;
        }

        return progressValue;
    }

    /**
     * Help method for reading the current VCD Values from the ECU.
     *
     * @param indiaDomainObj the VCD object
     * @return the progress increment, or -1 if the fragments could not be read
     * @throws ControlFlowException
     */
    private int readVcdValuesFromEcu(final Asam3dDcxVarCodingDomain indiaDomainObj,
            final AsamVarcodeDomainModel modelDomain, final int indexDomain) throws ControlFlowException {

        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            logger.logSeparationLong(1);
            logger.info("Detailed Fragments Info for domain id=" + modelDomain.getDomainId());

            // Stays -1 only if an AsamAccessException is caught below; any other exception leaves
            // the lambda after the finally block has run.
            int incProgressValue = -1;
            try {
                incProgressValue = readVCDomainFragmentsAndStoreToModelDomain(indiaDomainObj,
                        modelDomain, indexDomain);
            } catch (final AsamAccessException e) {
                String message = "Failed Read Fragments from VCD " +
                        "read name=" + modelDomain.getDomainId();
                logger.error(message, e);
            } finally {
                // Status wieder freigeben!
                final ICAsam3dVCDomainSetter asam3dVCDomainSetter = indiaDomainObj == null ? null
                        : indiaDomainObj.getAsam3dVCDomainSetter();
                final ICAsam3dVCCoder asam3dVCCoder = indiaDomainObj == null ? null
                        : asam3dVCDomainSetter.getAsam3dVCCoder();
                // The coder is released in every outcome: after a successful read, after an
                // AsamAccessException, and when any other exception leaves the block. It is
                // skipped only when there is no domain or the setter has no coder.
                if (asam3dVCCoder != null) {
                    asam3dVCCoder.finishedCoding();
                }
            }
            return incProgressValue;
        });
    }

    /**
     * Read fragment objects and read fragment values and Store them in VCD—Model
     *
     * @param indiaDomainObj the {@link Asam3dDcxVarCodingDomain}
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    private int readVCDomainFragmentsAndStoreToModelDomain(Asam3dDcxVarCodingDomain indiaDomainObj,
            AsamVarcodeDomainModel modelDomain, int indexDomain) throws AsamAccessException, ControlFlowException {
        // Incremented once per loop pass, whether or not readFragmentValueFromEcu returned a
        // value.
        int successIndex = 0;

        final Collection<ICAsam3dVCFragment> fragments = getFragments(indiaDomainObj);
        final int fragmentsSize = fragments.size();
        // The increment returned by this method is the one computed here from the fragment count,
        // not anything derived from how many reads succeeded.
        int incProgressValue = defineFragmentsProgressBar(progressBar,
                fragmentsSize, indexDomain, sizeDomains);

        String progressFragmentName;
        // The domain name is computed once and shown in the progress text for every fragment of
        // this domain.
        final String progressDomainName = modelDomain.getDomainNameThesauriert();

        for (ICAsam3dVCFragment fragment : fragments) {
            final String fragmentId = fragment.getIdentifier();
            // The raw identifier is the progress label unless a model was read and carries a
            // non-empty localised name.
            progressFragmentName = fragmentId;
            final Optional<AsamVarcodeFragmentModel> fragmentModel = readFragmentValueFromEcu(
                    modelDomain, fragment, subTacticContext);
            if (fragmentModel.isPresent()
                    && !Strings.isNullOrEmpty(fragmentModel.get().getNameThesauriert())) {
                progressFragmentName = fragmentModel.get().getNameThesauriert();
            }

            successIndex++;

            // The progress text and the increment below are applied for every fragment, including
            // those whose read returned empty, so the bar advances exactly fragmentsSize steps.
            AsamScnCodingReader.defineProgressText(progressBar, defaultText, progressDomainName,
                    modelDomain.getSegmentNumber(), progressFragmentName, false);
            // update ProgressBar
            progressBar.incrementProgress();
        }

        if (successIndex < fragmentsSize) {
            logger.warn("Failed to read some Fragments - No ScnDiff possible for these fragments");
        } else if (fragmentsSize == 0) {
            logger.info("No Fragments available");
        } else {
            logger.info("OK - read Fragments");
        }

        return incProgressValue;
    }

    /**
     * Get the thesauriert text (textTableVariable value name).
     *
     * @param fragment the fragment
     * @return the thesauriert text or empty string, if no thesauriert text available
     */
    private String getThesauriertText(ICAsam3dVCFragment fragment) {
        // Stays empty unless the fragment is a TextTableParameter whose read element is non-null,
        // is named by a SimpleQualifiedName, and that name's message is a TextBlockAtom.
        String thesuariertText = "";

        if (fragment instanceof TextTableParameter) {
            TextTableElement textTableElement =
                    ((TextTableParameter) fragment).getReadTextTableElement();

            if (textTableElement != null && textTableElement.getName() instanceof SimpleQualifiedName) {
                SimpleQualifiedName simpleQualifiedName =
                        (SimpleQualifiedName) textTableElement.getName();
                if (simpleQualifiedName.getMessage() instanceof TextBlockAtom) {
                    thesuariertText = simpleQualifiedName.getLocalisedString();
                }
            }
        }
        return thesuariertText;
    }

    /**
     * Read the fragment value from the ECU.
     *
     * @param modelDomain the {@link AsamVarcodeDomainModel domain model}
     * @param fragment the {@link ICAsam3dVCFragment} containing the read value
     * @param subTacticContext the SubTactic Context
     * @return empty {@link Optional} if no value could be read for the fragment
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    private Optional<AsamVarcodeFragmentModel> readFragmentValueFromEcu(
            final AsamVarcodeDomainModel modelDomain, final ICAsam3dVCFragment fragment,
            final ISubTacticContext subTacticContext) throws ControlFlowException, AsamAccessException {

        // AsamAccessException.class is passed to the worker call along with the lambda, matching
        // the checked exception this method declares.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            Optional<AsamVarcodeFragmentModel> result = Optional.empty();

            final ICAsam3dVCFragmentSetter asam3dVCFragmentSetter = fragment
                    .getAsam3dVCFragmentSetter();

            final String fragmentId = fragment.getIdentifier();
            final String domainId = modelDomain.getDomainId();
            // Built once so the null-value warning and the CommunicationException warning report
            // the same fragment and domain ids.
            final String errorMessage = "NOK - fragment id= " + fragmentId + " (domain id= "
                    + domainId + " )";
            try {
                fragment.readFragmentValue(asam3dVCFragmentSetter,
                        subTacticContext.createObserverAttributes());
                final AsamVarcodeFragmentModel fragmentModel = new AsamVarcodeFragmentModel();
                fragmentModel.setEnabled(true);
                fragmentModel.setId(fragmentId);

                // A null read value makes the method return empty before the model is filled in or
                // added to the domain; only the log level differs by runtime data type.
                final Object readValue = fragment.getReadValue();
                if (readValue == null) {
                    // Attribute Error - Logging Details; 18 is the runtime data type of text tables
                    if (fragment.getRuntimeDataType() == 18) {
                        logger.logSeparationLong(1);
                        logger.warn(errorMessage +
                                " reason => readValue = NULL - Error by initialize of Meaning");
                        logger.logSeparationLong(1);
                    } else {
                        logger.info("Ignoring " + fragmentId + " read value was null and it is not a TextTable.");
                    }
                    return Optional.empty();
                }
                fragmentModel.setValue(readValue);

                // The localised fragment name set here is what
                // readVCDomainFragmentsAndStoreToModelDomain prefers as the progress label.
                final MessageModel fragmentMessageModel = fragment.getName();
                if (fragmentMessageModel != null) {
                    String fragmentThesauriert = fragmentMessageModel.getLocalisedString();
                    fragmentModel.setNameThesauriert(fragmentThesauriert);
                }

                // readValue is non-null here, so meaningId comes from its toString.
                final String meaningId = readValue.toString();

                // meaningValid is set to true before the check and again in the success branch, so
                // an empty meaning leaves it true and only adds a warning to the log.
                fragmentModel.setMeaningValid(true);

                if (meaningId != null && !meaningId.isEmpty()) {
                    String message = "OK - fragmentId= " + fragmentId + " | meaning= " + meaningId
                            + " (domain id= " + domainId + " )";

                    logger.debug(message);
                    fragmentModel.setMeaningValid(true);
                } else {
                    logger.logSeparationLong();
                    logger.warn(errorMessage
                            + "  reason ==> meaning is Null or Empty/SCN Diff is not possible");

                    logger.logSeparationLong();
                }

                // Both the raw meaning and its localised text are stored; the localised text is
                // empty when getThesauriertText finds no text-table name.
                fragmentModel.setMeaningReadFromEcu(meaningId);
                final String meaningThesauriert = getThesauriertText(fragment);
                fragmentModel.setMeaningReadFromEcuThesauriert(meaningThesauriert);

                // Only fragments with a non-null read value reach this point, so the domain model
                // receives just those, and each is marked valid after being added.
                modelDomain.addFragment(fragmentModel);
                fragmentModel.setValid(true);
                result = Optional.of(fragmentModel);
            } catch (CommunicationException e) {
                logger.logSeparationLong();
                logger.warn(errorMessage
                        + " reason => Exception => "
                        + "Exception = " , e);
                logger.logSeparationLong();
            }
            return result;
        }, AsamAccessException.class);
    }

    /**
     * Read fragment object of an vcd object.
     *
     * @param domain a coding domain
     * @return the enabled fragments from given domain.
     * @throws ControlFlowException
     * @throws AsamAccessException
     */
    private Collection<ICAsam3dVCFragment> getFragments(final Asam3dDcxVarCodingDomain domain)
            throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final Collection<ICAsam3dVCFragment> input;
            final Collection<ICAsam3dVCFragment> enabled;
            // A null domain is reported as an AsamAccessException with READ_CODING_ERROR, which
            // readVcdValuesFromEcu catches and turns into -1.
            if (domain == null) {
                logger.error("No domain available domainName=" + "NULL"
                        + " => could not load any fragment");
                IbError ibError =
                        IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
                throw new AsamAccessException("No domain available domainName=" + "NULL"
                        + " => could not load any fragment", ibError);
            }
            logger.debug("Reading fragments");
            input = domain.asContainerAtom().getContents(ICAsam3dVCFragment.class);
            // Capacity is sized for all contents, but only those kept by the filter below are
            // returned.
            enabled = Lists.newArrayListWithCapacity(input.size());

            for (ICAsam3dVCFragment fragment : input) {
                // Contents that are not Asam3dContainerAtom, or that are absent from the
                // runtime-selected variant, are dropped without logging; for example, 10 contents
                // with 7 present yield 7 fragments, and the progress bar is sized for those 7.
                if (fragment instanceof Asam3dContainerAtom
                        && ((Asam3dContainerAtom) fragment).isPresentInRuntimeSelectedVariant()) {
                    enabled.add(fragment);
                }
            }
            logger.debug(
                    "Finished reading fragments. Found " + enabled.size() + " enabled fragments.");
            return enabled;
        }, AsamAccessException.class);
    }
}

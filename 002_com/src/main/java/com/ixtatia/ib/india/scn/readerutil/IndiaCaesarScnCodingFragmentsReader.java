/*
 * Reads the variant-coding fragment values of one domain from the ECU and appends a fragment model
 * for each of them to the given domain model, while driving the progress bar through the context.
 * readFragmentsFromEcu resolves the domain, sizes the fragment progress bar, and reads fragments
 * only when the domain model already holds a byte-code string read from the ECU. For each fragment
 * the value is read first, then addFragmentsModelToDomain builds the model with its localised name
 * and meaning, advances the progress and updates the text. A CommunicationException is logged and
 * swallowed, so fragments added before the failure stay on the model.
 */
package com.ixtatia.ib.india.scn.readerutil;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeFragmentModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.TextTableElement;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.message.SimpleQualifiedName;
import com.teradyne.ds.gradex.textblock.TextBlockAtom;

import java.util.Collection;

class IndiaCaesarScnCodingFragmentsReader {
    private static final IBProtocol logger = IBProtocol
            .getLogger(IndiaCaesarScnCodingFragmentsReader.class);

    private final IndiaCaesarScnCodingFragmentsReaderContext context;

    IndiaCaesarScnCodingFragmentsReader(IndiaCaesarScnCodingFragmentsReaderContext context) {
        this.context = context;
    }

    /**
     * Returns incProgressValue unless the progress callback yields something other than -1. For
     * example, an input of 5 with a callback result of 2 returns 2, while a callback result of -1
     * returns 5. indexIndiaDomain and sizeDomains are used only for sizing the bar.
     */
    int readFragmentsFromEcu(String domainId, int indexIndiaDomain,
            AsamVarcodeDomainModel modelDomain, int incProgressValue)
        throws AsamAccessException, ControlFlowException {

        // Counts all enabled domain ids and loads the domains first if they are not cached yet.
        int sizeDomains = context.getIndiaEnabledVarCodingDomainsIdsCount();

        // Precondition: the domain id must exist, or the lookup throws NoSuchElementException.
        Asam3dVarCodingDomain indiaDomain = context.getIndiaDomain(domainId);
        int retValue = incProgressValue;
        try {
            Collection<ICAsam3dVCFragment> indiaFragments =
                    indiaDomain.asContainerAtom().getEnabledContents(ICAsam3dVCFragment.class);

            int lenFragments = indiaFragments.size();

            int modifiedIncProgressValue = context.defineFragmentsProgressBar(lenFragments,
                    indexIndiaDomain, sizeDomains);

            // -1 is the callback's signal to keep the caller's increment.
            if(modifiedIncProgressValue != -1){
                retValue = modifiedIncProgressValue;
            }

            logger.logSeparationLong();

            logger.info("Detailed Fragments Info for domain id=" + modelDomain.getDomainId());
            // read CodingFragment Info only if ECU returned MCD-String
            if (modelDomain.getByteCodeStringReadFromEcu() != null) {
                // Each fragment is read from the ECU before its model is built, because the model
                // takes getValueAsString and getReadValue from that read.
                for (ICAsam3dVCFragment fragment : indiaFragments) {

                    fragment.readFragmentValue(fragment.getAsam3dVCFragmentSetter(),
                            context.createObserverAttributes());

                    addFragmentsModelToDomain(fragment, modelDomain);
                }
            }
        } catch (CommunicationException e) {
            logger.error("Could not retrieve fragment value", e);
        }
        return retValue;
    }

    /**
     * The model is added to the domain only at the end, so a ControlFlowException thrown earlier
     * leaves the domain model unchanged for this fragment.
     */
    private void addFragmentsModelToDomain(ICAsam3dVCFragment fragment,
            AsamVarcodeDomainModel domainModel) throws ControlFlowException {
        String fragmentId = fragment.getIdentifier();

        AsamVarcodeFragmentModel fragmentModel = new AsamVarcodeFragmentModel();
        fragmentModel.setId(fragmentId);
        fragmentModel.setEnabled(true);
        fragmentModel.setValid(false);
        String fragmentThesauriert = getFragmentNameThesauriert(fragment);
        fragmentModel.setNameThesauriert(fragmentThesauriert);
        String meaningId = "";

        // A null value string leaves meaningId as "", and the meaning lookup below then uses that.
        String stringValue = fragment.getValueAsString();
        if (stringValue != null) {
            meaningId = stringValue;
        }
        fragmentModel.setMeaningReadFromEcu(meaningId);
        String meaningThesauriert = getMeaningThesauriert(fragment, meaningId);
        fragmentModel.setMeaningReadFromEcuThesauriert(meaningThesauriert);

        fragmentModel.setValue(fragment.getReadValue());
        fragmentModel.setValid(true);

        String progressDomainName = domainModel.getDomainNameThesauriert();
        int segmentNumber = domainModel.getSegmentNumber();
        // Progress advances once per added fragment, before the text is computed from the domain
        // name, segment number and fragment id.
        context.incrementProgress();

        String progressText = context.calculateProgressText(progressDomainName, segmentNumber,
                fragmentId);

        context.setProgressBarText(progressText);
        domainModel.addFragment(fragmentModel);
    }

    /**
     * Returns the localised name only when the name is a SimpleQualifiedName whose message is a
     * TextBlockAtom; any other name, including null, gives "".
     */
    private String getFragmentNameThesauriert(ICAsam3dVCFragment fragment) {
        if (fragment.getName() instanceof SimpleQualifiedName) {
            SimpleQualifiedName simpleQualifiedName =
                    (SimpleQualifiedName) fragment.getName();
            if ((simpleQualifiedName != null)
                    && (simpleQualifiedName.getMessage() instanceof TextBlockAtom)) {
                return simpleQualifiedName.getLocalisedString();
            }
        }

        return "";
    }

    private String getMeaningThesauriert(ICAsam3dVCFragment fragment,
            String strMeaningIdent)
        throws ControlFlowException {
        return IndiaCaesarScnCodingFragmentsReader.getTextAsString(fragment, strMeaningIdent);
    }

    /**
     * Hands the lookup to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread and returns its
     * result. The lookup takes the first TextTableElement child whose identifier equals
     * strMeaningId and returns its localised name. It returns "" when nothing matches, the name
     * has another type, or the children cannot be read.
     */
    private static String getTextAsString(ICAsam3dVCFragment fragment,
            String strMeaningId)
        throws ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            TextTableElement textTableElement = null;
            try {
                Collection<TextTableElement> children = IndiaAccessWithRelativePath.getChildren(fragment.asContainerAtom(),
                        TextTableElement.class);

                for (TextTableElement textTableElementCandidate : children) {
                    if (textTableElementCandidate.getIdentifier().equals(strMeaningId)) {
                        textTableElement = textTableElementCandidate;
                        break;
                    }
                }
            } catch (IndiaAccessException e) {
                logger.error(e.getMessage(), e);
            }

            if ((textTableElement != null)
                    && (textTableElement.getName() instanceof SimpleQualifiedName)) {
                SimpleQualifiedName simpleQualifiedName =
                        (SimpleQualifiedName) textTableElement.getName();
                if (simpleQualifiedName.getMessage() instanceof TextBlockAtom) {
                    return simpleQualifiedName.getLocalisedString();
                }
            }

            return "";
        });
    }
}

/*
 * Turns the tactic's software strings into FwInfo entries and passes them, with the USB search
 * paths, to a Copymodule built from the context. New software is a pipe-separated list. Each entry
 * is a comma list whose head is the main flashfile name and whose tail holds colon-separated
 * latebound names. Every entry gets a regex for delta files that depends on whether current
 * software is given. Once all entries exist, an entry is switched to the FBV/RDS latebound target
 * when its name matches the configured list or when the context forces the override.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.util.FilePathHelper;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyResultReturnStyle;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DownloadTarget;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class CopymoduleWorker {

    /**
     * Serves both as the split separator for the input lists and as the regex alternation in the
     * delta pattern.
     */
    private static final String  PIPE = "|";

    private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleWorker.class);

    private final CopymoduleWorkerContext context;

    CopymoduleWorker(CopymoduleWorkerContext context) {
        this.context = context;

    }

    /**
     * Builds the search paths and FwInfos before the copymodule, and asks for both the copied and
     * the missing files.
     */
    CopyModuleResult doWork() throws IbCoreCopyModuleException, ControlFlowException, CopyModuleException, InvalidChecksumException, MissingConfigurationDataException {

        final SearchPaths searchPaths = new SearchPaths(FilePathHelper.getUsbPaths());
        final Collection<FwInfo> fwInfos = createFwInfoCollection();

        final Copymodule copymodule = context.buildCopymodule();
        return copymodule.copy(searchPaths, fwInfos, CopyResultReturnStyle.RETURN_COPY_AND_MISSING);
    }

    private Collection<FwInfo> createFwInfoCollection() {
        List<String> currentSws = splitStringObject(this.context.getCurrentSoftware(), PIPE);
        List<String> newSws = splitStringObject(this.context.getNewSoftware(), PIPE);

        Collection<FwInfo> fwInfos = com.google.common.collect.Lists.newArrayList();
        // Example: "A,L1:L2|B" yields the entries "A,L1:L2" and "B", with main names A and B; only
        // A gets latebounds, L1 and L2.
        for (String newSwWithLatebounds : newSws) {
            List<String> newSwParts = splitStringObject(newSwWithLatebounds, ",");
            Optional<String> optionalNewSwWithZgs = Collections.head(newSwParts);
            // An entry whose parts are all blank, such as " , ", has no head and is skipped
            // without an FwInfo.
            if (optionalNewSwWithZgs.isEmpty()) {
                continue;
            }
            var newSwWithZgs = optionalNewSwWithZgs.get();
            FlashfileExtension flashfileExtension = FlashfileExtension.forString(context.getExtension());

            // The file name is the main name followed directly by the extension's string form.
            FwInfo fwInfo = new FwInfo("", new FileIdentifier(newSwWithZgs + flashfileExtension, null), null, null);
            // The entry is added before it is filled in; the collection holds the reference, so
            // the setters below still apply to it.
            fwInfos.add(fwInfo);
            fwInfo.setExtension(flashfileExtension);
            fwInfo.setSnr(newSwWithZgs);
            logger.debug("Setting the name of the main flashfile on FwInfo to: " + newSwWithZgs);

            setLatebound(newSwParts, fwInfo);

            if (!currentSws.isEmpty()) {
                // Example: current software "X|Y" and new name A give the group "(X|Y)" and the
                // pattern "(A)_((X|Y)_[0-9]{3})_[0-9]{2}" followed by the extension.
                String currentSwsWithoutZgsGroup = "(" + Joiner.on(PIPE).join(currentSws) + ")";
                String deltaPattern = "(" + newSwWithZgs + ")_(" + currentSwsWithoutZgsGroup + "_[0-9]{3})_[0-9]{2}" + flashfileExtension;
                fwInfo.setDeltaData(new DeltaData(deltaPattern, newSwWithZgs, currentSws));
            } else {
                // With no current software, the pattern instead expects ten digits, three digits
                // and two digits after the main name, and passes an empty current list.
                fwInfo.setDeltaData(new DeltaData(newSwWithZgs + "_[0-9]{10}_[0-9]{3}_[0-9]{2}" + flashfileExtension, newSwWithZgs, com.ixtatia.ib.common.collection.Collections.emptyList()));
            }
        }

        // Lowercased so that matching against getDiogenesNameLowercase ignores case.
        Collection<String> ignoreDiogenesNames = splitStringObject(context.getLoadLateboundsToRdsForTheseDioNames(), PIPE)
                .stream()
                .map(String::toLowerCase)
                .toList();
        fwInfos.forEach(fwInfo -> {
            String currentDiogenesName = fwInfo.getDiogenesNameLowercase();
            // Decide by user input
            if (ignoreDiogenesNames.contains(currentDiogenesName) || context.isForceLateboundDownloadOverride()) {
                fwInfo.setDownloadTargetConfiguration(DownloadTarget.FLASHFILE_FBV_LATEBOUND_RDS);
                logger.debug("[COPYMODULE-TACTIC] Added 'flashfile->fbv&latebound->rds' to FwInfo: " + fwInfo.toShortString());
            }
        });

        return fwInfos;
    }

    /**
     * Takes every comma part after the first and splits each on ":", trimming and dropping
     * empties, so "L1: L2" gives L1 and L2. The latebound list is set only when at least one name
     * results, so entries without latebounds stay untouched.
     */
    private void setLatebound(List<String> newSwParts, FwInfo fwInfo) {
        //After splitting by "," in "createFwInfoCollection" the parts after the first one contain the latebounds.
        //Therefore these parts are again split by ":" and the latebounds are just added to the fwInfo.
        List<Flashfile> latebounds = Collections.tail(newSwParts)
                .stream()
                .flatMap(s -> Splitter.on(":")
                        .omitEmptyStrings()
                        .trimResults()
                        .splitToStream(s))
                .map(Flashfile::forFile)
                .collect(Collectors.toList());

        logger.debug("[COPYMODULE-TACTIC] Latebounds constructed from newSwParts=" + newSwParts);

        if (!latebounds.isEmpty()) {
            fwInfo.setLateboundFiles(latebounds);
            logger.debug("[COPYMODULE-TACTIC] Added Latebounds (" + latebounds + ") to FwInfo (" + fwInfo + ").");
        }
    }

    /**
     * Trims each piece and drops empty ones, so "a| |b" becomes [a, b]; the result is a new
     * mutable list.
     */
    private List<String> splitStringObject(String splittableString, String separator) {
        Iterable<String> splittableStringIterator = Splitter.on(separator).omitEmptyStrings().trimResults().split(splittableString);
        return Lists.newArrayList(splittableStringIterator);
    }
}

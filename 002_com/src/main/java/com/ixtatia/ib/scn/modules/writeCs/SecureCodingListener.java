/*
 * Follows the secure-coding job's callbacks and mirrors them on the GUI progress view. It also
 * hands the job's final results to the caller of waitForResult through a settable future. An info
 * that starts with "RQ_" selects the VCD being requested. The next info marks that VCD as
 * succeeded if it contains "Positive Response", otherwise as failed, and then clears the
 * selection. Percentages reported by the job are converted into a count of VCDs for the progress
 * bar.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingJobTaskResults;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class SecureCodingListener implements IMcdJobScnSecureCodingListener {

    private static final IBProtocol logger = IBProtocol.getLogger(SecureCodingListener.class);

    private static final String message = "VarCodingSecure Job";

    private final List<AsamVarcodeDomainModel> vcdsToCode;
    private final WriteCsGuiContext guiAdapter;
    private final IAbortSupportSettableFuture<ScnSecureCodingJobTaskResults> abortSupportSettableFuture;

    /**
     * cd is the requested VCD that is waiting for its response, and is null between requests.
     * index counts matched requests and is used both as the 1-based VCD number and for progress.
     */
    private CodingDomain cd;
    private int index;

    public SecureCodingListener(List<AsamVarcodeDomainModel> vcdsToCode, WriteCsGuiContext guiAdapter, IAbortSupportSettableFuture<ScnSecureCodingJobTaskResults> abortSupportSettableFuture) {
        this.guiAdapter = guiAdapter;
        this.vcdsToCode = Lists.newArrayList(vcdsToCode);
        this.abortSupportSettableFuture = abortSupportSettableFuture;
    }

    @Override
    public void notifyJobInfo(String info) {
        logInfoData(info);
        if (cd != null) {
            if (info.contains("Positive Response")) {
                this.guiAdapter.updateCsProgressCodingSuccess(cd);
            } else {
                this.guiAdapter.updateCsProgressCodingFailed(cd);
            }
            cd = null;
        } else {
            if (info.startsWith("RQ_")) {
                String[] split = info.split("RQ_");
                String vcdId = split[1];
                // split[1] is the text between the leading "RQ_" and any later "RQ_". The first
                // VCD whose write-dump service id occurs in it is chosen. A null id is compared as
                // the literal text "null".
                Optional<AsamVarcodeDomainModel> findFirst = vcdsToCode.stream().filter(vd -> {
                    String domainId = vd.getWriteDumpServiceId() != null ? vd.getWriteDumpServiceId() : "null";
                    return vcdId.contains(domainId);
                }).findFirst();
                // If no VCD matches, cd stays null, so the next info is again checked as a
                // possible request.
                if (findFirst.isPresent()) {
                    cd = new CodingDomain(findFirst.get(), ++index, 1);
                }
            }
        }
    }

    private void logInfoData(String info) {
        String text = message + " received info=" + info;
        if (info.contains("CodingDataFile")) {
            logger.debug(Title.SCN_CEBAS.getText(), text);
        } else {
            logger.info(Title.SCN_CEBAS.getText(), text);
        }
    }

    @Override
    public synchronized void notifiyProgress(int progValueInPercent) {
        logger.info(Title.SCN_CEBAS.getText(), message + " received progress=" + progValueInPercent);
        int maxProgress = vcdsToCode.size();
        // Compares the job's percent with the share of requests already matched. With 4 VCDs and
        // index 1, currentProgress is 25, and a report of 60 sets progress to 60 * 4 / 100 = 2.
        final int currentProgress = 100 * index / maxProgress;
        if (progValueInPercent > currentProgress) {
            int newProgress = progValueInPercent * maxProgress / 100;
            guiAdapter.updateProgress(newProgress);
        }
    }

    @Override
    public void notifyJobFinished(ScnSecureCodingJobTaskResults taskResults) {
        // Reporting 100 first sets the bar to the full VCD count (unless index already covers all
        // VCDs); then the results complete the shared future.
        notifiyProgress(100);
        abortSupportSettableFuture.set(taskResults);
    }

    @Override
    public ScnSecureCodingJobTaskResults waitForResult() throws ControlFlowException {
        // Returns the results that notifyJobFinished put into the future shared with this
        // listener.
        ScnSecureCodingJobTaskResults jobResult = this.abortSupportSettableFuture.get();
        return jobResult;
    }

}

/*
 * Shows the copy progress view and turns copy status callbacks into display values. As a
 * CopyStatusListener, it gets copyStatusUpdated for each status; that method converts the status
 * into megabyte counts and texts in the shared view model and hands the model to the view.
 * copyFinished stores a CONTINUE reaction in the inherited guiReaction, while copyError stores the
 * IOException there instead. getReaction reads guiReaction and removes the view in every case.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.Bandwidth;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.CopyStatusListener;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FileCopyStatus;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;

public class CopyToUsbProgressPresenter extends AbortSupportPresenter<CopyToUsbProgressGuiReaction>
        implements ICopyToUsbProgressPresenter, CopyStatusListener {

    private final ICopyToUsbProgressView copyToUsbProgressView;
    private final CopyToUsbProgressUiContext uiContext;

    public CopyToUsbProgressPresenter(CopyToUsbProgressUiContext uiContext,
            ICopyToUsbProgressView copyToUsbProgressView) {
        this.uiContext = uiContext;
        this.copyToUsbProgressView = copyToUsbProgressView;
    }

    @Override
    public void present() {
        uiContext.getViewManager().pushView(copyToUsbProgressView);
    }

    @Override
    public CopyToUsbProgressGuiReaction getReaction() throws ControlFlowException {
        try {
            CopyToUsbProgressGuiReaction copyToUsbGuiReaction = guiReaction.get();
            return copyToUsbGuiReaction;
        } finally {
            uiContext.getViewManager().removeView(copyToUsbProgressView);
        }
    }

    @Override
    public void copyStatusUpdated(FileCopyStatus status) {
        ICopyToUsbProgressViewModel viewModel = uiContext.getViewModel();

        // The first status ends the indeterminate mode the model starts in; later calls find the
        // flag already false.
        if(viewModel.isProgressIndeterminate()) {
            viewModel.setProgressIndeterminate(false);
        }
        
        String filename = status.getFilename();
        long copiedBytes = status.getCopiedBytes();
        String estimatedDurationToFinish = status.getEstimatedDurationToFinishAsString();
        int fileCount = status.getFileCount();
        int filesProcessed = status.getFilesProcessed();
        Bandwidth medianBandwidth = status.getMedianBandwidth();
        long overallSize = status.getOverallSize();

        // An empty file name leaves the text already in the model unchanged.
        if(!filename.isEmpty()){
            viewModel.setProgressText(filename + " - " + estimatedDurationToFinish);
        }
        // Integer division cuts bytes down to whole mebibytes before the int cast. For example,
        // 524288000 bytes give 500, and anything under 1048576 bytes gives 0.
        viewModel.setProgressMaximum((int) (overallSize / 1024L / 1024L));
        viewModel.setProgressValue((int) (copiedBytes / 1024L / 1024L));
        ITextBlockMapper textBlockMapper = uiContext.getTextBlockMapper();
        viewModel.setProgressFileXofY(textBlockMapper.getText(TBIDs_CopyModule.FILE_X_FROM_Y,
                new String[] {String.valueOf(filesProcessed), String.valueOf(fileCount)}));
        // This label uses the raw byte counts through SISizes, not the truncated bar values.
        viewModel.setProgressXMegabyteOfY(String.format("%s / %s", SISizes.format(copiedBytes), SISizes.format(overallSize)));
        viewModel.setProgressBandwidth(textBlockMapper.getText(TBIDs_CopyModule.VELOCITY)
                + String.format(" %.2f MByte/s", medianBandwidth.getMegabytesPerSecond()));
        
        // The view receives the same model instance that was just filled.
        copyToUsbProgressView.update(viewModel);
    }

    @Override
    public void copyFinished() {
        // The stored CONTINUE reaction is what getReaction returns once the copy is done.
        CopyToUsbProgressGuiReaction reaction = new CopyToUsbProgressGuiReaction();
        reaction.setReactionType(CopyToUsbProgressGuiReaction.ReactionType.CONTINUE);
        guiReaction.set(reaction);
    }

    @Override
    public void copyError(IOException e) {
        guiReaction.setException(e);
    }
}

/*
 * Drives the step where the user chooses between saving files to a USB drive and continuing
 * without it. present totals the sizes of the files in the shared view model, refreshes the view
 * and pushes it. doNext turns the option selected in the view into a CopyToUsbGuiReaction, which
 * it stores in the inherited guiReaction. On the save path, selectUsbDrive asks the file chooser
 * support for a drive and maps each file to a target of the same name directly inside it.
 * getReaction reads the stored reaction and removes the view afterwards in every case.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FileLocation;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.NoUsbDrivesFoundException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class CopyToUsbPresenter extends AbortSupportPresenter<CopyToUsbGuiReaction> implements ICopyToUsbPresenter {

    private static final IBProtocol logger = IBProtocol.getLogger(CopyToUsbPresenter.class);

    private final ICopyToUsbView copyToUsbView;
    private final CopyToUsbUiContext uiContext;

    public CopyToUsbPresenter(CopyToUsbUiContext uiContext, ICopyToUsbView copyToUsbView) {
        this.uiContext = uiContext;
        this.copyToUsbView = copyToUsbView;
        // The NEXT button gets an action that holds this presenter, and the button is visible from
        // the start.
        this.copyToUsbView.bindAction(ButtonPanelElement.NEXT, new CopyToUsbViewNextAction(this));
        this.copyToUsbView.setNextButtonVisible(true);
    }

    @Override
    public void doNext() {
        // Resets the hint to its default colour first, so a warning left from an earlier attempt
        // without a drive does not stay visible.
        copyToUsbView.setUsbHintColor(ICopyToUsbViewModel.HINT_COLOR.DEFAULT);
        CopyToUsbGuiReaction reaction = new CopyToUsbGuiReaction();
        CopyToUsbOptionModel selectedOptionModel = copyToUsbView.getSelectedOptionModel();
        switch (selectedOptionModel.getSelectedElement()) {
        case SAVE:
            try {
                List<FileLocation> fileLocations = selectUsbDrive();
                reaction.setReactionType(CopyToUsbGuiReaction.ReactionType.SAVE);
                reaction.setFileLocations(fileLocations);
                guiReaction.set(reaction);
            } catch (FilechooserAbortedException e) {
                logger.info("User aborted FileChooserDialog.");
                copyToUsbView.update(uiContext.getViewModel());
                // Returning back to selected window. Therefore don't need to send event.
            } catch (NoUsbDrivesFoundException e) {
                copyToUsbView.setUsbHintColor(ICopyToUsbViewModel.HINT_COLOR.WARNING);
                copyToUsbView.update(uiContext.getViewModel());

            }
            break;
        case CONTINUE:
            reaction.setReactionType(CopyToUsbGuiReaction.ReactionType.CONTINUE);
            guiReaction.set(reaction);
            break;
        // Any other option removes the view right here and then continues exactly like CONTINUE.
        default:
            uiContext.getViewManager().removeView(copyToUsbView);
            reaction.setReactionType(CopyToUsbGuiReaction.ReactionType.CONTINUE);
            guiReaction.set(reaction);
            break;
        }

    }

    /**
     * Either chooser call may throw one of the declared exceptions, and then no list is built.
     * Each source is paired with a target directly inside the chosen drive: source /data/a.bin and
     * drive /media/stick give /media/stick/a.bin. Two sources with the same file name get the same
     * target, and an empty file list gives an empty result.
     */
    private List<FileLocation> selectUsbDrive() throws NoUsbDrivesFoundException, FilechooserAbortedException {
        ICopyToUsbViewModel viewModel = uiContext.getViewModel();
        ICopyToUsbFileChooserSupport fileChooserSupport = uiContext.getCopyToUsbFileChooserSupport();
        fileChooserSupport.openFileChooser();
        File usbDrive = fileChooserSupport.getSelectedUsbDrive();
        logger.debug("Free space on USB drive: " + usbDrive.getUsableSpace());
        return viewModel.getFilesToCopy().stream()
                .map(file -> new FileLocation(file, new File(usbDrive, file.getName())))
                .collect(Collectors.toList());
    }

    @Override
    public void present() {
        ICopyToUsbViewModel viewModel = uiContext.getViewModel();
        // The total must be stored before update so that the view shows the current size.
        viewModel.setTotalFileSize(calculateFilesizeSum(viewModel.getFilesToCopy()));

        // update data in model and then push the view
        copyToUsbView.update(viewModel);
        // The view is refreshed before it is pushed, so it shows the new data when it appears.
        uiContext.getViewManager().pushView(copyToUsbView);
    }

    /**
     * Sums File.length over all files. length is 0 for a file that does not exist, and an empty
     * collection gives 0. For example, 1000, 2000 and 500 bytes give 3500, which is also logged in
     * SI format.
     */
    private long calculateFilesizeSum(Collection<File> filesToCopyToUsb) {
        long totalFilesize = filesToCopyToUsb.stream().mapToLong(File::length).sum();
        logger.info(String.format("A USB-Drive with %s free space is needed to copy the files: %s",
                SISizes.format(totalFilesize), filesToCopyToUsb));
        return totalFilesize;
    }

    @Override
    public CopyToUsbGuiReaction getReaction() throws ControlFlowException {
        try {
            CopyToUsbGuiReaction copyToUsbGuiReaction = guiReaction.get();
            return copyToUsbGuiReaction;
        } finally {
            // Runs in finally so the view is removed even when reading the reaction throws.
            uiContext.getViewManager().removeView(copyToUsbView);
        }
    }
}

package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbGuiReaction;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressPresenter;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A class to copy files to a USB device.
 */
public class UsbCopy {
    private static final IBProtocol logger = IBProtocol.getLogger(UsbCopy.class);
    private final ICommonServiceClient commonServiceClient;

    /**
     * Used to create an instance.
     *
     * @param commonServiceClient
     *         The common service client to interact with the gui.
     */
    public UsbCopy(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Copies the given files to a USB device. The user is asked about the save to USB via a GUI.
     * If the user decides not to save the files to a USB device, the method has no effect.
     *
     * @param filesToCopyToUsb
     *         The files to copy.
     * @throws ControlFlowException
     *
     */
    public void copyFilesToUsb(List<File> filesToCopyToUsb) throws ControlFlowException {

        // present a ui to allow the user to decide if the files should be saved to a USB device or not
        ICopyToUsbPresenter copyToUsbPresenter = commonServiceClient.getCopyToUsbPresenter(filesToCopyToUsb);
        copyToUsbPresenter.present();

        // based on the response from the user the files should be copied to USB
        CopyToUsbGuiReaction copyToUsbGuiReaction = copyToUsbPresenter.getReaction();
        CopyToUsbGuiReaction.ReactionType reactionType = copyToUsbGuiReaction.getReactionType();
        // getReactionType maps an unset reaction to CONTINUE, so the switch never receives null
        // and an unanswered dialog copies nothing.
        switch (reactionType) {
            case SAVE:
                logger.info("user selected copy to USB");

                // save the given files to USB
                List<FileLocation> fileLocations = copyToUsbGuiReaction.getFileLocations();
                // getFileLocations returns an empty list rather than null when none were set.
                saveToUsb(fileLocations);

                break;

            case CONTINUE:
                // do nothing on continue
                logger.info("user selected not to copy to USB");
                break;
            default:
                logger.warn("unsupported selection type: " + reactionType);
        }
    }

    /**
     * Runs the copy on a worker thread and blocks the calling thread until the progress presenter
     * delivers its reaction. The listener is attached before the task is submitted, so no status
     * event from the copy can be missed.
     */
    private void saveToUsb(List<FileLocation> fileLocations) throws ControlFlowException {
        final FileCopy fileCopy = new FileCopy(fileLocations);
        ICopyToUsbProgressPresenter copyToUsbProgressPresenter = commonServiceClient.getCopyToUsbProgressPresenter();
        fileCopy.addCopyStatusListener(copyToUsbProgressPresenter);

        // A single named worker thread, so the caller stays free to block on the progress
        // presenter while the copy runs.
        ExecutorService executor = Executors.newFixedThreadPool(1,
                new ThreadFactoryBuilder().setNameFormat("copy-to-usb-thread-%d").build());
        FutureTask<Void> future = new FutureTask<>(() -> {
            // This task runs on the worker thread, so showing the presenter is queued to the Swing
            // event thread. It can appear shortly after copying has begun.
            IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> copyToUsbProgressPresenter.present());
            String threadName = Thread.currentThread().getName();
            IbThreadInfo ibThreadInfo = ThreadUtil.createIbThreadInfoWithOptionalSessionId(threadName);
            // The thread is renamed from its pool name, for example "copy-to-usb-thread-0", to the
            // name built by IbThreadInfo.
            Thread.currentThread().setName(ibThreadInfo.getName());
            fileCopy.start();
            return null;
        });
        // An exception thrown by fileCopy.start() is held by the FutureTask. This method never
        // reads it.
        executor.submit(future);
        try {
            // Blocking call until the progress presenter delivers its reaction
            copyToUsbProgressPresenter.getReaction();
        } finally {
            // shutdown does not interrupt the running copy. It only stops new tasks, so the copy
            // runs to its end even if waiting for the reaction fails.
            executor.shutdown();
        }
    }
}

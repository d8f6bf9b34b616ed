package com.ixtatia.ib.common.gui.util;

import com.ixtatia.ib.common.gui.viewmanager.IScreenshotReceiver;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

/**
 * This class saves a screenshot as PNG into the session logfile directory on every call of
 * {@link #screenshotTaken}. The screenshot is saved on a background thread to prevent slowing down GUI interactions.
 */
public class ScreenshotSaverToIbSessionLogfiles implements IScreenshotReceiver
{
    private static final IBProtocol logger = IBProtocol.getLogger(ScreenshotSaverToIbSessionLogfiles.class);
    private int lastScreenshotIndex;
    private File lastScreenshotFile;
    private static final String IMAGE_FORMAT = FileExtension.PNG.get();
    /**
     * One thread and an unbounded queue: screenshots are saved one at a time in submission order.
     * The last index and last file are only touched by these tasks. The daemon thread does not
     * keep the JVM alive.
     */
    private final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadFactoryBuilder().setDaemon(true).setNameFormat("ScreenshotSaverThread%d").build());

    public ScreenshotSaverToIbSessionLogfiles()
    {
        // Lets the single thread end after one idle second, so no thread lingers between
        // screenshots.
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void screenshotTaken(final BufferedImage screenshotImage)
    {
        // Returns at once; the file is written later on the background thread.
        backgroundExecutor.execute(new ScreenshotSaveRunnable(screenshotImage));
    }

    /**
     * Saves the screenshot asynchronously.
     *
     * The images are compared and only images that differ from the last saved screenshot are kept; an identical one is deleted again
     * and its index is reused for the next screenshot.
     */
    private class ScreenshotSaveRunnable implements Runnable
    {
        private final BufferedImage screenshotImage;

        public ScreenshotSaveRunnable(final BufferedImage screenshotImage)
        {
            this.screenshotImage = screenshotImage;
        }

        @Override
        public void run()
        {
            // The index only advances when a file is kept. Example: last kept is 3, the candidate
            // is written as 4, it is identical and deleted, so the next candidate is written as 4
            // again.
            final int screenshotIndex = lastScreenshotIndex + 1;
            final File screenshotFile = IBProtocolManager.getManagerInstance().buildScreenshotFile(Integer.toString(screenshotIndex));
            try
            {
                // The comparison is done on the written bytes, so the candidate must be on disk
                // before it can be compared.
                ImageIO.write(screenshotImage, IMAGE_FORMAT, screenshotFile);
                if (lastScreenshotFile != null && FileUtils.contentEquals(screenshotFile, lastScreenshotFile))
                {
                    logger.info("Took a screenshot but it was identical to " + lastScreenshotFile.getName());
                    final boolean deleteSucceeded = screenshotFile.delete();
                    if (!deleteSucceeded)
                    {
                        logger.warn("Could not delete screenshot candidate file " + screenshotFile);
                    }
                }
                else
                {
                    lastScreenshotFile = screenshotFile;
                    lastScreenshotIndex = screenshotIndex;
                    logger.info("Saved screenshot to " + screenshotFile);
                }

            }
            catch (final IOException e)
            {
                // On failure the last index and file stay unchanged, so the next screenshot reuses
                // this index.
                logger.warn("Could not save screenshot to " + screenshotFile, e);
            }
        }
    }
}

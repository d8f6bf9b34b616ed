/*
 * Derives the zip file from the log file's name, lists the matching regular files in the same
 * directory and hands them one by one to the ZipService. The only state is the service and the log
 * file given to the constructor, so each call lists the directory again.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * Moves the CAN trace log file and its rolled copies (same name with a suffix) into one zip file
 * beside them, named like the log file with the zip extension.
 */
class CanMonitoringZipper {

  private static final IBProtocol logger = IBProtocol.getLogger(CanMonitoringZipper.class);

  private final ZipService zipService;
  private final File canMonitoringLogfile;

  public CanMonitoringZipper(ZipService zipService, File canMonitoringLogfile) {
    this.zipService = zipService;
    this.canMonitoringLogfile = canMonitoringLogfile;
  }

  /**
   * Failures are logged only; the trace files then stay unzipped.
   */
  public void packIntoZipFiles() {
    final File logDirectory = canMonitoringLogfile.getParentFile();
    final String logfileName = canMonitoringLogfile.getName();
    // The log extension and its dot are cut off only when the name ends with it; any other name is
    // kept whole, and the zip extension is then appended to it.
    final String baseName = FileExtension.LOG.isExtensionOf(logfileName)
        ? logfileName.substring(0, logfileName.length() - FileExtension.LOG.getWithDot().length())
        : logfileName;
    final File zipFile = new File(logDirectory, baseName + FileExtension.ZIP.getWithDot());
    try {
      // A file matches when its name begins with the full log file name, extension included, so
      // the log file itself matches as well as rolled copies that add a suffix.
      final List<File> traceFiles = Files.listFiles(logDirectory,
          f -> f.isFile() && f.getName().startsWith(logfileName));
      for (File traceFile : traceFiles) {
        logger.info("Moving " + traceFile + " into " + zipFile);
        // Each file is moved on its own, so after a failure the files moved so far stay in the zip
        // and the rest stay where they are.
        zipService.moveToZipFile(traceFile, zipFile);
      }
    } catch (IOException | UncheckedIOException e) {
      logger.warn("Could not zip the CAN trace " + canMonitoringLogfile + ": " + e.getMessage());
    }
  }

}

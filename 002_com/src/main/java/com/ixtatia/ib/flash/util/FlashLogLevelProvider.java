/*
 * Decides the java.util.logging Level for the flash job. The default is INFO. A FlashJobLogLevel
 * from the debug ini takes priority. Otherwise the first non-empty LOGGING/FlashJobLogLevel entry
 * among the flashware ini files is used. The string is uppercased and parsed with Level.parse, so
 * an unknown name makes Level.parse throw an IllegalArgumentException.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.file.FlashwareFileReader;
import com.google.common.base.Strings;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Optional;
import java.util.logging.Level;

public class FlashLogLevelProvider {

  private final static IBProtocol logger = IBProtocol.getLogger(FlashLogLevelProvider.class);
  private final FlashLogLevelProviderContext context;

  public FlashLogLevelProvider(FlashLogLevelProviderContext context) {
    this.context = context;
  }

  public Level getLevel() {
    Level level = Level.INFO;
    Optional<String> optFlashJobLogLevelString = getFlashJobLogLevelString();
    if (optFlashJobLogLevelString.isPresent()) {
      // For example, "fine" becomes FINE. Level.parse also accepts a number, so "800" gives INFO.
      level = Level.parse(optFlashJobLogLevelString.get().toUpperCase());
    }
    return level;
  }

  private Optional<String> getFlashJobLogLevelString() {
    /* debug ini value takes precedence over flashware ini value */
    Optional<String> optDebugIniLogLevel = getFlashJobLogLevelViaDebugIni();
    if (optDebugIniLogLevel.isPresent()) {
      return optDebugIniLogLevel;
    } else if (getFlashJobLogLevelStringFromFlashwareIni().isPresent()) {
      return getFlashJobLogLevelStringFromFlashwareIni();
    } else {
      return Optional.empty();
    }
  }

  private Optional<String> getFlashJobLogLevelStringFromFlashwareIni() {
    Collection<File> files = context.findAllFlashwareInis();
    // Files are tried in the order findAllFlashwareInis returns them, and the first non-empty
    // entry wins. A file that throws an IOException is logged and skipped. An empty collection
    // gives an empty result.
    for (File file : files) {
      try {
        // Each file path is logged at info level before the file is read.
        logger.info(file.getAbsolutePath());
        FlashwareFileReader flashwareFileReader = FlashwareFileReader.create(file);
        String entry = flashwareFileReader.get("LOGGING", "FlashJobLogLevel");
        if (Strings.isNullOrEmpty(entry)) {
          continue;
        }
        return Optional.of(entry);
      } catch (IOException e) {
        logger.info("File '" + file.getAbsolutePath() + "' seems to be corrupt.", e);
      }
    }
    return Optional.empty();
  }

  private Optional<String> getFlashJobLogLevelViaDebugIni() {
    Optional<DebugIni> optDebugIni = context.getDebugIni();
    return optDebugIni.isPresent() ? optDebugIni.get().getFlashJobLogLevel() : Optional.empty();
  }

}

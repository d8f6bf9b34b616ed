/*
 * Reads simulation and flash-skipping switches from one debug.ini found on attached USB drives.
 * load asks the injected detector for a pipe-separated drive string and checks each drive root for
 * a readable debug.ini. A single match is parsed into sectionsList, and more than one match throws
 * MultipleDebugSettingsException. Each query method looks for a FLASH section in sectionsList and
 * reads one key from it, so until load succeeds the queries return their defaults.
 * isUserAuthorized ignores the ini data and asks the registered user information service instead.
 */
package com.ixtatia.flashtactic.flash.util.ini;

import com.ixtatia.flashtactic.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceConvenience;
import com.dcx.inifile.IniFileAccess;
import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to initialize values from a debug.ini file
 */
public class DebugIniSettings implements IDebugIniSettings {

  private static final Logger logger = LogManager.getLogger(DebugIniSettings.class);

  /**
   * split takes a regular expression, so the pipe must be escaped; an unescaped "|" matches the
   * empty string and would split between every character.
   */
  private static final String REGEX_PIPE = "\\|";

  /** default sim mode job delay in ms, can be overridden in debug.ini. */
  private static final long FLASH_JOB_DELAY = 5000;
  /** possible entries on ini file */
  private static final String TRUE = "true";
  /**
   * Section names are compared ignoring case and without brackets, so both "[flash]" and "[FLASH]"
   * match; keys are passed to getValue exactly as written.
   */
  private static final String SECTION_FLASH = "FLASH";
  private static final String SECTION_FLASH_SIM_MODE_KEY = "ActivateSimMode";
  private static final String SECTION_FLASH_SIM_MODE_ERROR_KEY = "SimModeMcdErrorActivate";
  private static final String SECTION_FLASH_SIM_MODE_DELAY_KEY = "SimModeDelayTimeInMiliSec";
  /** skip searching and linking activity. */
  private static final String SECTION_FLASH_SKIP_SEARCH_LINKING_KEY = "AvoidFlashwareLoadingLinking";
  /** flag for missout actual programming. */
  private static final String SECTION_MISSOUT_PHYSICAL_PROGRAMMING = "MissoutActualProgramming";

  private final SystemInfoNativeAccess usbSticksDetector;
  /**
   * Readable debug.ini files from the latest scan; cleared before each scan so drives from an
   * earlier call don't count.
   */
  private List<File> listOfIniFiles = Lists.newArrayList();
  /**
   * Replaced only when a file is read successfully, so a later load that finds no file or fails to
   * parse keeps the sections from an earlier load.
   */
  private ArrayList<Section> sectionsList = Lists.newArrayList();

  public DebugIniSettings(SystemInfoNativeAccess usbSticksDetector) {
    this.usbSticksDetector = usbSticksDetector;
  }

  /**
   * load all debug file settings.
   * 
   * @throws MultipleDebugSettingsException
   */
  @Override
  public void load() throws MultipleDebugSettingsException {
    Optional<File> iniFile = detectUsbAndLookForAIniFile();
    if (iniFile.isPresent()) {
      try {
        // A parse failure is logged and swallowed, so load throws only for multiple files.
        sectionsList = new IniFileAccess(iniFile.get().getAbsolutePath()).readFile();
      } catch (IniFileException e) {
        logger.error("Could not process debug.ini file  " + e);
      }
    } else {
      logger.warn("No Debug.ini file detected ");
    }
  }

  /**
   * detect usb drive, if debug file is found
   * 
   * @throws MultipleDebugSettingsException
   */
  private Optional<File> detectUsbAndLookForAIniFile() throws MultipleDebugSettingsException {
    String usbDrives = usbSticksDetector.getUSBDrives();
    logger.info("Available USB drive(s) String " + usbDrives);
    // A null or blank drive string skips the scan and leaves listOfIniFiles as it was.
    if (usbDrives != null && !usbDrives.trim().isEmpty()) {
      // For example "E:|F:" gives ["E:", "F:"], and each is checked for debug.ini at its root.
      String[] listDrives = usbDrives.split(REGEX_PIPE);
      listOfIniFiles.clear();

      for (String drive : listDrives) {
        process(drive);
      }
      // Two readable files, say on E: and F:, fail the whole load with both paths in the message
      // rather than one being picked.
      if (listOfIniFiles.size() > 1) {

        String errorMessage = "More than one debug.ini file found " + listOfIniFiles
            + "\n Make sure only one USB is attached ";
        throw new MultipleDebugSettingsException(errorMessage);
      } else if(!listOfIniFiles.isEmpty()) {
        File iniFile = listOfIniFiles.get(0);
        logger.info("Debug.ini file path " + iniFile.getAbsolutePath());
        return Optional.ofNullable(iniFile);
      }
    } else {
      logger.warn("No Usb Drives found ");
    }
    return Optional.empty();
  }

  private void process(String drive) {
    // FileNameEnum.DEBUG_INI is concatenated through its toString, giving drive + separator +
    // "debug.ini"; files that exist but can't be read are skipped without logging.
    String fileName = drive + File.separator + FileNameEnum.DEBUG_INI;
    File debugFile = new File(fileName);
    if (debugFile.exists() && debugFile.canRead()) {
      listOfIniFiles.add(debugFile);
    }

  }

  /**
   * checks if sim mode is activated.
   * 
   * @return true if activated
   */
  @Override
  public boolean isSimModeActivated() {
    if (sectionsList != null && !sectionsList.isEmpty()) {
      // With several FLASH sections, findAny does not specify which one is used.
      Optional<Section> flashSection =
          sectionsList.stream().filter(s -> s.getSectionNameWithoutBrackets().equalsIgnoreCase(SECTION_FLASH))
              .findAny();

      String isSimModeActived =
          flashSection.isPresent() ? flashSection.get().getValue(SECTION_FLASH_SIM_MODE_KEY) : null;
      // Only "true" in any letter case enables the mode; a missing section, a missing key or any
      // other text gives false.
      boolean bisSimModeActived =
          (isSimModeActived != null) ? isSimModeActived.equalsIgnoreCase(TRUE) : false;
      logger.info("Flash SIMULATION MODE ACTIVE = " + bisSimModeActived);
      return bisSimModeActived;
    }
    // Reached when load has not run or no sections were parsed.
    logger.warn("Debug.ini setting not found ");
    return false;
  }

  /**
   * checks if sim mode for mcd error is activated.
   * 
   * @return true if activated
   */
  @Override
  public boolean isSimModeMcdErrorActivated() {
    if (sectionsList != null && !sectionsList.isEmpty()) {
      Optional<Section> flashSection =
          sectionsList.stream().filter(s -> s.getSectionNameWithoutBrackets().equalsIgnoreCase(SECTION_FLASH))
              .findAny();

      String isSimModeErrorActived =
          flashSection.isPresent() ? flashSection.get().getValue(SECTION_FLASH_SIM_MODE_ERROR_KEY) : null;
      boolean bIsSimModeErrorActived =
          (isSimModeErrorActived != null) ? isSimModeErrorActived.equalsIgnoreCase(TRUE) : false;
      logger.info("Flash Job Sim Mode Mcd Error Active  = " + bIsSimModeErrorActived);
      return bIsSimModeErrorActived;
    }

    logger.warn("Debug.ini setting not found ");
    return false;
  }

  /**
   * read sim mode delay time.
   * 
   * @return time in ms
   */
  @Override
  public long readSimModeDelyTime() {
    // Starts at the 5000 ms default, which stays unless a valid number is parsed.
    long simModeJobDelayTime = FLASH_JOB_DELAY;

    if (sectionsList != null && !sectionsList.isEmpty()) {
      Optional<Section> flashSection =
          sectionsList.stream().filter(s -> s.getSectionNameWithoutBrackets().equalsIgnoreCase(SECTION_FLASH))
              .findAny();

      if (flashSection.isPresent()) {
        try {
          // A value parseLong rejects, such as "3s" or " 3000" with a leading space, throws
          // NumberFormatException and keeps 5000; a negative value such as "-1" is accepted
          // unchanged.
          simModeJobDelayTime = Long.parseLong(flashSection.get().getValue(SECTION_FLASH_SIM_MODE_DELAY_KEY));
        } catch (NumberFormatException e) {
          logger.debug("Delay time value should be numeric in debug.ini file. Using default " + simModeJobDelayTime
              + " ms");
        }
      }
      // A file without a FLASH section also returns the default here, without the warning below.
      return simModeJobDelayTime;
    }

    logger.warn("Debug.ini setting not found. using Default time delay " + simModeJobDelayTime + " ms ");
    return simModeJobDelayTime;
  }

  /**
   * flag is used to stop/skip searching flash files and linking activity
   * 
   * @return true if required.
   */
  @Override
  public boolean isSkipSearchLoadFlashFilesRequired() {
    if (sectionsList != null && !sectionsList.isEmpty()) {
      Optional<Section> flashSection =
          sectionsList.stream().filter(s -> s.getSectionNameWithoutBrackets().equalsIgnoreCase(SECTION_FLASH))
              .findAny();

      String isSkipSearchAndLink =
          flashSection.isPresent() ? flashSection.get().getValue(SECTION_FLASH_SKIP_SEARCH_LINKING_KEY) : null;
      boolean bSkipSearchAndLink = (isSkipSearchAndLink != null) ? isSkipSearchAndLink.equalsIgnoreCase(TRUE) : false;
      // Logged at warn level when skipping, so a run that leaves out these steps stands out in the
      // log.
      if (bSkipSearchAndLink) {
        logger.warn(" Skipping Flashware Searching And Linking steps, debug.ini settings is  "
            + SECTION_FLASH_SKIP_SEARCH_LINKING_KEY + " is = " + bSkipSearchAndLink);
      } else {
        logger.info("Flashware Searching And Linking steps are not skipped , debug.ini settings is  "
            + SECTION_FLASH_SKIP_SEARCH_LINKING_KEY + " is = " + bSkipSearchAndLink);
      }

      return bSkipSearchAndLink;
    }
    logger.warn("Debug.ini setting not found ");
    return false;
  }

  /**
   * checks if actual programming is skipped by setting from debug file
   * 
   * @return true if skipped, false otherwise
   */
  @Override
  public boolean isMissoutProgrammingCheckFromDebugFile() {
    if (sectionsList != null && !sectionsList.isEmpty()) {
      Optional<Section> flashSection =
          sectionsList.stream().filter(s -> s.getSectionNameWithoutBrackets().equalsIgnoreCase(SECTION_FLASH))
              .findAny();

      String isMissoutPhysicalProgrammingString =
          flashSection.isPresent() ? flashSection.get().getValue(SECTION_MISSOUT_PHYSICAL_PROGRAMMING) : null;
      // As with the other flags, only a case-insensitive "true" counts, and anything else gives
      // false.
      boolean isMissoutPhysicalProgramming =
          (isMissoutPhysicalProgrammingString != null) ? isMissoutPhysicalProgrammingString.equalsIgnoreCase(TRUE)
              : false;
      if (isMissoutPhysicalProgramming) {
        logger.warn(" Skipping actual programming, debug.ini settings is  "
            + "MissOutActualProgramming is = " + isMissoutPhysicalProgramming);
      } else {
        logger.info("Actual programming is not skipped , debug.ini settings is  "
            + "MissOutActualProgramming is = " + isMissoutPhysicalProgramming);
      }
      return isMissoutPhysicalProgramming;
    }

    logger.warn("Debug.ini setting not found ");
    return false;
  }

  /**
   * checks for user authorization
   * 
   * @return true if authorized
   */
  @Override
  public boolean isUserAuthorized() {
    // A new convenience object and a fresh registry lookup are made on each call, so nothing is
    // cached, and the result does not depend on load.
    UserInformationServiceConvenience userInfo = new UserInformationServiceConvenience();
    return userInfo.isUserAuthor(userInfo.getUserData(ServiceRegistry.INSTANCE
        .getService(UserInformationServiceAccess.class)));
  }

}

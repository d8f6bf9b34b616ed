/*
 * Finds CD names in .cdi files that fit a hardware part number and every one of a set of software
 * part numbers. searchTelematicCds validates the inputs, then for each directory lists its .cdi
 * files and passes each one to searchData. searchData reads the CD name from the file, cuts out
 * the section headed by the hardware number and checks that all software numbers occur in it. Each
 * failing step writes its error code into the shared IsTelematikCdsResult, which getTelRes
 * returns, and unmatched files collect in filesWithNoMatch; both keep their state across calls on
 * the same instance.
 */
package com.ixtatia.ib.vp.util.pkw.telematic;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.google.common.base.MoreObjects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IsSearchValidTelematikCDs {
  
  private static final IBProtocol logger = IBProtocol.getLogger(IsSearchValidTelematikCDs.class);

  
  /**
   * Compared against lowercased names, so ".CDI" and ".Cdi" files also pass the filter.
   */
  private static final String CDI_FILE_ENDING = ".cdi";
  

  private final FilenameFilter cdiFilter;

 
  private final String hardwareSnr;

 
  private final String softwareSnr;


  private final String flashWay;


  /**
   * Lives as long as this instance; every failing step overwrites the error code, so after a
   * search it holds the most recent failure, and a later success does not reset it.
   */
  private final IsTelematikCdsResult telematicCdResult;
 
  
  /**
   * Receives each file that yields no CD name; it is never cleared, so it grows over repeated
   * searches on the same instance.
   */
  private final List<File> filesWithNoMatch;
  
  
  /**
   * Null arguments become empty strings, and those fail the part-number checks, so a null hardware
   * or software number makes every search return an empty result.
   */
  public IsSearchValidTelematikCDs(String hardwareSnr, String softwareSnr, String flashWay, String diogenesName) {
    this.hardwareSnr = MoreObjects.firstNonNull(hardwareSnr, "");
    this.softwareSnr = MoreObjects.firstNonNull(softwareSnr, "");
    this.flashWay = MoreObjects.firstNonNull(flashWay, "");

    this.telematicCdResult = new IsTelematikCdsResult();
    telematicCdResult.setHardwareSnr(this.hardwareSnr);
    telematicCdResult.setSoftwareSnr(this.softwareSnr);
    telematicCdResult.setDiogenesName(MoreObjects.firstNonNull(diogenesName, ""));
    
    // Lowercases only the name, so any capitalization of the ".cdi" ending is accepted.
    this.cdiFilter = new FilenameFilter() {
      @Override
      public boolean accept(File dir, String name) {
        return MoreObjects.firstNonNull(name, "").toLowerCase().endsWith(CDI_FILE_ENDING);
      }
    };
    
    this.filesWithNoMatch = new ArrayList<>();
  }


  /**
   * Returns the distinct CD names found over all given directories; a failed precondition returns
   * an empty list, and the hardware check runs before the software check, so its error code is the
   * one recorded when both fail.
   */
  public Collection<String> searchTelematicCds(List<SdFlashPath> sdFlashPaths) {
    if (sdFlashPaths == null) {
      logger.error("No telematic CDs found because SDFlashPath list was null.");
      return Collections.<String>emptyList();
    }
    if (sdFlashPaths.isEmpty()) {
      logger.error("No telematic CDs found because of empty SDFlashPath list.");
      return Collections.<String>emptyList();
    }
    if (!checkHardwareSnr()) {
      logger.error("No telematic CDs found because of invalid HW-Partnumber.");
      return Collections.<String>emptyList();
    }
    if (!checkSoftwareSnr()) {
      logger.error("No telematic CDs found because of invalid SW-Partnumber.");
      return Collections.<String>emptyList();
    }
   
    logger.info("Start search for telematic CDs with these SDFlashPaths: " + sdFlashPaths);
    
    // A set, so a CD name found in two directories is returned once.
    Set<String> result = new HashSet<>();
    for (SdFlashPath currentSdFlashPath : sdFlashPaths) {
      File sdFlashFile = new File(MoreObjects.firstNonNull(currentSdFlashPath.getPath(), ""));
      // An unusable directory is skipped after its error code is recorded, so the remaining paths
      // can still produce results.
      if (!isPathValid(sdFlashFile)) {
        continue;
      }
      
      // checkFlashway reads only constructor fields and returns the same array on every pass; when
      // it returns null, every directory is skipped and the result is empty, and no error code is
      // recorded for that case.
      String[] flashwayNumbers = checkFlashway();
      if (flashwayNumbers == null) {
        continue;
      }
      logger.info("Searching for telematic cds in SDFlashPath: " + currentSdFlashPath);
      List<File> cdiFiles = Files.listFiles(sdFlashFile, cdiFilter);
      result.addAll(collectCDSerialNumbers(flashwayNumbers, cdiFiles));
    }
    if (result.size() == 0) {
      logger.error(String.format("No telematic CDs found in these CDI Files: %s", filesWithNoMatch));
    } else if (filesWithNoMatch.size() > 0) {
      logger.debug("Files with no match: " + filesWithNoMatch);
    }
    return result;
  }

  /**
   * Checks in order that the path exists, is a directory, is readable and holds at least one .cdi
   * file; the first failing check records its error code and returns false.
   */
  private boolean isPathValid(File sdFlashPath) {
    if (!sdFlashPath.exists()) {
      logger.debug(" File-path to cdi-files not existent: " + getPath(sdFlashPath));
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_CDI_FILE_PATH_NOT_EXSISTS);
      return false;
    }

    if (!sdFlashPath.isDirectory()) {
      logger.debug(" Directory-path to cdi-files is not a directory: " + getPath(sdFlashPath));
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_CDI_FILE_PATH_NOT_DIRECTORY);
      return false;
    }

    if (!sdFlashPath.canRead()) {
      logger.debug(" Read-access to directory of cdi-files denied: " + getPath(sdFlashPath));
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_CDI_FILE_ACCESS_DENIED);
      return false;
    }
    
    List<File> cdiFiles = Files.listFiles(sdFlashPath, cdiFilter);
    if (cdiFiles.isEmpty()) {
      logger.debug(" No cdi-files found in: " + getPath(sdFlashPath));
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_CDI_FILE_NOT_FOUND);
      return false;
    }

    return true;
  }

 
  private boolean checkSoftwareSnr() {
    // Must match the whole string: one or more groups of ten digits, an underscore or hyphen and
    // three digits, joined by pipes; "1234567890_001|1234567890-002" passes, while "1234567890_01"
    // fails.
    String sValidation = "^\\d{10}[_-]\\d{3}(\\|\\d{10}[_-]\\d{3})*";

    if (!Pattern.matches(sValidation, softwareSnr)) {
      logger.info(" Invalid format of Software-Part-Nummber: " + softwareSnr);
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_INVALID_SW_PART_NUMMBER);
      return false;
    }

    return true;
  }

  
  private boolean checkHardwareSnr() {
    // Exactly ten digits, which also means the number contains no regex metacharacters when
    // getSearchArea splices it into a pattern.
    String sValidation = "\\d{10}";

    if (!Pattern.matches(sValidation, hardwareSnr)) {
      logger.info(" Invalid format of Hardware-Part-Nummber: " + hardwareSnr);
      telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_INVALID_HW_PART_NUMMBER);
      return false;
    }

    return true;
  }

  
  private String getPath(File sdFlashPath) {
    if(sdFlashPath == null) {
      return "null";
    }
    return sdFlashPath.getAbsolutePath();
  }

  /**
   * Accepts flashways such as "2", "1|2" or "2|1", and rejects "1" (no 2), "3" or "". It then
   * returns the software numbers with underscores turned into hyphens, the form searched for in
   * the CDI content: "1234567890_001|1234567890_002" gives ["1234567890-001", "1234567890-002"].
   */
  private String[] checkFlashway() {
    String strNewFwSnr = softwareSnr.replaceAll("_", "-");
    if (!Pattern.matches("^[12](\\|[12])*", flashWay)) {
      logger.info("Undefined Flashway: " + flashWay);
      return null;
    }

    if (!Pattern.matches(".*2.*", flashWay)) {
      logger.info("Given flashway-parameter is not flashway 2");
      return null;
    }
    
    String[] fwNumbers = MoreObjects.firstNonNull(strNewFwSnr, "").split("\\|");
    // array2PipeString joins the parts again and drops empty entries before the final split.
    return array2PipeString(fwNumbers).split("\\|");
  }

  /**
   * Joins the parts with pipes, then removes leading and trailing pipes and collapses runs of
   * pipes; a single element is returned unchanged, without this trimming.
   */
  private String array2PipeString(String[] input) {
    if (input == null)
      return null;

    if (input.length == 0) {
      return "";
    } else if (input.length == 1) {
      return input[0];
    }

    StringBuffer sbRes = new StringBuffer();
    sbRes.append(input[0]);
    for (int i = 1; i < input.length; i++) {
      sbRes.append("|");
      sbRes.append(input[i]);
    }

    String stringRes = sbRes.toString();
    // Example: ["1234567890-001", "", "1234567890-002"] joins to "1234567890-001||1234567890-002",
    // and the last replacement turns it into "1234567890-001|1234567890-002".
    stringRes = stringRes.replaceAll("^\\|+", "");
    stringRes = stringRes.replaceAll("\\|+$", "");
    stringRes = stringRes.replaceAll("\\|\\|+", "\\|");

    return stringRes;
  }


  /**
   * Returns CD names in first-seen order without duplicates; each file whose search yields "" is
   * added to filesWithNoMatch.
   */
  private List<String> collectCDSerialNumbers(String[] fwNumbers, List<File> cdiFiles) {
    List<String> cdNames = new ArrayList<>();
    for (File cdiFile : cdiFiles) {
      logger.info("Analysing CDI file " + cdiFile.getAbsolutePath());
      String cdName = MoreObjects.firstNonNull(searchData(cdiFile, fwNumbers), "");

      // "" is never added to cdNames, so an empty result never counts as a duplicate and always
      // reaches the no-match branch.
      if (cdNames.contains(cdName)) {
        logger.debug("Found CD already in List '" + cdName + "'!");
        continue;
      }
      if (!"".equals(cdName)) {
        cdNames.add(cdName);
        logger.debug("Found CD named '" + cdName + "' New CDName list is: '" + cdNames.toString() + "'");
      } else {
        filesWithNoMatch.add(cdiFile);
        logger.debug("File '" + cdiFile.getName() + "' has no match for given hw/fw");
      }
    }
    
    return cdNames;
  }


  /**
   * Returns the file's CD name only if the file is readable, names a CD, has a section for the
   * hardware number and that section contains every software number; in every other case it
   * returns "" and records an error code.
   */
  private String searchData(File fCdiFile, String[] fwNumbers) {
    if (fCdiFile == null || !fCdiFile.exists() || !fCdiFile.isFile() || !fCdiFile.canRead()) {
      logger.info("Given file is not valid: '" + (fCdiFile != null ? fCdiFile.getAbsolutePath() : "null"));
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_FILE_IO);
      return "";
    }

    String fileContent = checkFile(fCdiFile);
    // An empty file and a read error both arrive here as "" and share the FILE_IO code.
    if ("".equals(fileContent)) {
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_FILE_IO);
      return "";
    }

    Matcher match = null;

    int patternFlags = 0;
    patternFlags |= Pattern.MULTILINE;
    patternFlags |= Pattern.DOTALL;

    // Exactly one whitespace character between "CD-Name" and a ten-digit, hyphen, four-digit name,
    // and the first occurrence wins: "CD-Name 1234567890-0001" yields "1234567890-0001".
    String cdiPattern = "CD-Name\\s(\\d{10}-\\d{4})";
    Pattern cdNamePattern = Pattern.compile(cdiPattern, patternFlags);
    match = cdNamePattern.matcher(MoreObjects.firstNonNull(fileContent, ""));
    if (!match.find()) {
      logger.debug("File '" + fCdiFile.getName() + "' has no CD name.");
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_CDNAME_NOT_FOUND);
      return "";
    }
    String cdName = match.group(1);
    logger.debug("File '" + fCdiFile.getName() + "' has cdname '" + cdName + "'");
  
    String strSearchArea = getSearchArea(MoreObjects.firstNonNull(fileContent, ""), patternFlags);
    // When getSearchArea finds no hardware section it records HW_NOT_FOUND, and this branch then
    // replaces that code with FW_NOT_FOUND.
    if (MoreObjects.firstNonNull(strSearchArea, "").isEmpty()) {
      logger.debug("Fw not found");
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_FW_NOT_FOUND);
      return "";
    }
    
    int iFwFound = searchFlashwares(fwNumbers, MoreObjects.firstNonNull(strSearchArea, ""));
    if (iFwFound <= 0) {
      logger.debug("Flashware not found.");
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_FW_NOT_FOUND);
      return "";
    }
    // Every software number must appear; with two numbers and one found, the count is 1, which is
    // less than 2, so the file is rejected with NOTALLFWFOUND.
    if (iFwFound < fwNumbers.length) {
      logger.debug("Flashware not all found.");
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_TEL_NOTALLFWFOUND);
      return "";
    }
    
    logger.info("All flashwares found. Fitting CD named " + MoreObjects.firstNonNull(cdName, ""));
    return MoreObjects.firstNonNull(cdName, "");
  }

  /**
   * Reads the whole file one character at a time using the platform default charset; an
   * IOException is logged and yields "".
   */
  private String checkFile(File fCdiFile_) {
    InputStreamReader fr = null;
    try {
      fr = new InputStreamReader(new FileInputStream(fCdiFile_), Charset.defaultCharset());
      StringBuffer sbFileContent = new StringBuffer();
      int c;
      while ((c = fr.read()) != -1) {
        sbFileContent.append((char) c);
      }
      return sbFileContent.toString();
    } catch (IOException e) {
      logger.debug(e.getMessage(), e);
    } finally {
      // Runs after both success and failure, and closeFileReader logs any close error instead of
      // throwing it.
      closeFileReader(fr);
    }
    return "";
  }

  private void closeFileReader(InputStreamReader fr) {
    try {
      if (fr != null) {
        fr.close();
      }
    } catch (IOException e) {
      logger.debug("FileReader could not be closed.", e);
    }
  }

  /**
   * Matches "[", the hardware number, "-", three non-digits and then lazily anything up to "];".
   * It then expects one character that is a newline, a carriage return or a parenthesis, and
   * captures everything after it up to the next "[". DOTALL lets "." cross lines, and only the
   * first matching section is used.
   */
  private String getSearchArea(String fileContent, int patternFlags) {
    String strSearchArea = "";
    String strExpArea = "\\[" + hardwareSnr + "-" + "\\D{3}.*?" + "\\];" + MoreObjects.firstNonNull("[\\n\\r(\\n\\r)]", "")
        + "(.[^\\[]*)";

    Pattern validSectionPattern = Pattern.compile(strExpArea, patternFlags);
    Matcher match = validSectionPattern.matcher(MoreObjects.firstNonNull(fileContent, ""));
    if (!match.find()) {
      logger.debug("Hw not found in SearchArea");
      this.telematicCdResult.setErrorCode(IbErrorCodesFlash.VP_RES_HW_NOT_FOUND);
      return "";
    }
    strSearchArea = match.group(1);
    // Compiled without flags, so "." stops at line ends and each "#" comment is cut only to the
    // end of its line.
    strSearchArea = MoreObjects.firstNonNull(strSearchArea, "").replaceAll("#.*", "");
    strSearchArea = MoreObjects.firstNonNull(strSearchArea, "").replaceAll(MoreObjects.firstNonNull("[\\n\\r(\\n\\r)]", "") + "{2,}", "\n");
    // Removes every newline, carriage return and parenthesis, joining the lines:
    // "1234567890-001\n# x\n1234567890-002\n" becomes "1234567890-0011234567890-002".
    strSearchArea = MoreObjects.firstNonNull(strSearchArea, "").replaceAll(MoreObjects.firstNonNull("[\\n\\r(\\n\\r)]", "") + "*", "");

    logger.debug("Searching in area:\n" + MoreObjects.firstNonNull(strSearchArea, ""));
    return MoreObjects.firstNonNull(strSearchArea, "");
  }


  /**
   * @return number of flashwares found
   */
  private int searchFlashwares(String[] aFwNumbers_, String strSearchArea_) {
    // Each number counts at most once and may match anywhere in the area as a substring; after
    // validation the numbers hold only digits and hyphens, so each pattern matches them literally.
    int iFwFound = 0;
    for (int i = 0; i < aFwNumbers_.length; i++) {
      logger.info("Searching for FW number: '" + aFwNumbers_[i] + "'");
      Pattern currentFw = Pattern.compile("(" + aFwNumbers_[i] + ")");
      Matcher match = currentFw.matcher(MoreObjects.firstNonNull(strSearchArea_, ""));
      if (!match.find()) {
        logger.info("Flashware '" + aFwNumbers_[i] + "' not found.");
        continue;
      }
      logger.info("Flashware '" + aFwNumbers_[i] + "' found.");
      iFwFound++;
    }
    return iFwFound;
  }

  /**
   * Read after searchTelematicCds to get the error code of the most recent failure and the part
   * numbers and name used.
   */
  public IsTelematikCdsResult getTelRes() {
    return this.telematicCdResult;
  }

}

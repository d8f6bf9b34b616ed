package com.ixtatia.ib.common.logger;

import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * The methods of this class can be used upon logfiles which are in a
 * rolling-file mode. Each time a logfile rolls over, the already existing
 * rolling files (<code>name.001.html</code>, <code>name.002.html</code>, ...)
 * get their index incremented, using temporary
 * <code>name._____.003.html</code> names to avoid collisions.
 */
final class RollingLogfiles {

  /**
   * Group index of ".html" in the rolling-file pattern.
   */
  private static final int FOUR = 4;
  /**
   * Width of the zero-padded rolling index.
   */
  private static final int THREE = 3;
  private static final IBProtocol logger = IBProtocol.getLogger(RollingLogfiles.class);

  /**
   * Rolls over a given html file. This means, that the following actions will
   * take place:
   * <ul>
   * <li>Before renaming, all existing rolling html files get their index
   * increased by one, so that the index 001 is freed up.
   * <li>For not overwriting any existing file, the renamed files are
   * protected by the marker <code>_____.</code> which is removed afterwards,
   * e.g. <code>Äbb_abbbbb.003.html</code> becomes
   * <code>Äbb_abbbbb._____.004.html</code> and then
   * <code>Äbb_abbbbb.004.html</code>.
   * <li>The current HTML file will be renamed, its filename having the index 001 appended.
   * <li>The index is 3 digits long in order to support lexical ordering.
   * </ul>
   *
   * @throws IOException
   */
  static void rollOverHtmlFile(File current) throws IOException {
    logger.debug("Rolling over: " + current);
    prepareForNewRollingHtmlLogfile(current);
    rollOverCurrentHtmlFile(current);
  }

  /*
   * Renames the current HTML logfile to a new logfile which has the rolling
   * file number 001 appended.
   */
  private static void rollOverCurrentHtmlFile(File current) throws IOException {
    String path = current.getAbsolutePath();
    // Replaces the first ".html" anywhere in the absolute path. "/logs/run.html" becomes
    // "/logs/run.001.html".
    String rollingFilePathName = path.replaceFirst("\\.html", "." + pad(1) + ".html");
    File rollingFile = new File(rollingFilePathName);
    // Any failure here, including a missing atomic-move capability, is thrown to the caller.
    Files.move(current.toPath(), rollingFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
    logger.debug(String.format("Moved %s to %s", current, rollingFile));
  }

  /*
   * Get rolling filenames, if any and rename them to free 001.html for the
   * rolled over current one.
   */
  private static void prepareForNewRollingHtmlLogfile(File logfile) {
    String baseName = com.google.common.io.Files.getNameWithoutExtension(logfile.getAbsolutePath());
    // For "/logs/run.002.html" the groups are "/logs/", "run.", "002" and ".html".
    Pattern pattern = Pattern.compile("(.*)(" + baseName + "\\.)(\\d+)(\\.html)");
    List<File> existingRollingLogfiles = listCurrentRollingLogfiles(logfile, pattern);
    logger.debug("Existing rolling logfiles: " + existingRollingLogfiles);
    if (existingRollingLogfiles.size() == 0) {
      return;
    }
    // Renaming happens in two passes so no target is a name still in use. 001 and 002 first become
    // _____.002 and _____.003, then 002 and 003.
    Collection<File> collisionFreeRenamed = collisionFreeRename(pattern, existingRollingLogfiles);
    logger.debug("Collision free renamed files: " + collisionFreeRenamed);
    rollingRename(collisionFreeRenamed);
  }

  /*
   * Lists the existing rolling files in the directory of the given logfile.
   */
  private static List<File> listCurrentRollingLogfiles(File logfile, Pattern pattern) {
    List<File> existingRollingLogfiles =
        com.ixtatia.ib.common.io.Files.listFiles(logfile.getParentFile(),
            (dir, name) -> pattern.matcher(name).matches());
    return existingRollingLogfiles;
  }

  /*
   * Removes the collision protection marker from the given files.
   */
  private static void rollingRename(Collection<File> collisionFreeRenamed) {
    collisionFreeRenamed.forEach(currentFile -> {
      String currentFilePath = currentFile.getAbsolutePath();
      // Removes the marker wherever it appears in the path.
      String newFilePath = currentFilePath.replaceAll("_____\\.", "");
      Path nPath = new File(newFilePath).toPath();
      try {
        Files.move(currentFile.toPath(), nPath, StandardCopyOption.ATOMIC_MOVE);
        logger.debug(String.format("Moved %s to %s", currentFile, newFilePath));
      } catch (IOException e) {
        logger.error(e.getMessage(), e);
      }
    });
  }

  private static Collection<File> collisionFreeRename(Pattern pattern,
      List<File> existingRollingLogfiles) {

    // Regex: First group is the directory path, second the 'baseName.' of the current file,
    // followed by '<rollingfilenumber>' and '.html'.
    Collection<File> renamed = Sets.newHashSet();
    existingRollingLogfiles.forEach(existingLogfile -> {
      String filePath = existingLogfile.getAbsolutePath();
      Matcher matcher = pattern.matcher(filePath);
      if (matcher.matches()) {
        String path = matcher.group(1);
        String name = matcher.group(2);
        // The next index is padded to three digits. 999 becomes "1000", which still matches \d+.
        int counter = Integer.parseInt(matcher.group(3));
        String ext = matcher.group(FOUR);
        String collisionfreePath = path + name + "_____." + pad(counter + 1) + ext;
        try {
          File renamedFile = new File(collisionfreePath);
          Files.move(existingLogfile.toPath(), renamedFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
          renamed.add(renamedFile);
        } catch (IOException e) {
          // A failed move is logged, and the file is left out of the result, so it keeps its old
          // index.
          logger.error(e.getMessage(), e);
        }
      }
    });
    return renamed;
  }

  /**
   * Left-pads to three digits: 1 gives "001", 42 gives "042". Longer numbers are left as they are.
   */
  private static String pad(int number) {
    int numberOfDigits = THREE;
    char paddingCharacter = '0';
    return StringUtils.leftPad(Integer.toString(number), numberOfDigits, paddingCharacter);
  }

  private RollingLogfiles() {}

}

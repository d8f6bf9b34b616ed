package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.time.Age;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Responsible to archive old logfiles. The main responsibility is to ensure that no data, not put
 * into zips yet, is going to be deleted.
 */
public class LogfileArchiver {
  /**
   * Only files directly in this directory are considered; subdirectories are never listed or
   * searched.
   */
  private static final IBProtocol logger = IBProtocol.getLogger(LogfileArchiver.class);
  private final File logfileDir;

  public LogfileArchiver(File logfileDir) {
    this.logfileDir = logfileDir;
  }

  /**
   * <ul>
   * <li>Logfiles of a <b>file group</b> will only be deleted if an iblog zip file of that group
   * exists in the logfile dir and the logfile is contained in any .zip file of the logfile dir.
   * <li>If the group id of a logfile group does not show up in any iblog zip, then no file of such
   * a filegroup will be deleted.
   * <li>Files not belonging to any group will be deleted.
   * <li>Only the creation time of a file is considered instead of last modified.
   * </ul>
   *
   * @param ageInHours minimum age of grouped, already zipped files to be deleted
   */
  public void archiveOlderThan(int ageInHours) {
    // A null or missing directory is only logged, so nothing is deleted and no exception reaches
    // the caller.
    if (logfileDir == null || !logfileDir.exists()) {
      logger.warn("Given path doesn't exist! Path: " + logfileDir);
      return;
    }
    if (logfileDir.isFile()) {
      logger.error("Given path is a file instead of a directory! Path: " + logfileDir);
      return;
    }
    logger.info("Trying to archive contents of: " + logfileDir);
    logger.debug("Files in given directory: " + Files.listFiles(logfileDir));

    FileGroups fileGroups = new FileGroups();
    FileGroups.FilenameGroupResult<Multimap<String, File>, Collection<File>> filenameGroups =
        fileGroups.groupFromDir(logfileDir);

    // Find file groups, having a corresponding iblog ZIP file.
    Collection<String> groupsWithIblogZip = searchFilegroupsWithIblogZip(filenameGroups
        .getFilenameGroups().keySet());

    // Get the files of these groups which are already contained in a zip.
    Collection<File> filesToBeDeleted =
        getAlreadyZippedFiles(filenameGroups, groupsWithIblogZip);

    // Delete files older than the given age.
    deleteFilesOlderThan(ageInHours, filesToBeDeleted);

    // Delete files not belonging to any group, regardless of age.
    deleteFilesOlderThan(0, filenameGroups.filesWithoutSessionId());
  }

  /**
   * Returns a set that the zip check below shrinks in place. Only files found by name in some zip
   * of the directory survive.
   */
  private Collection<File> getAlreadyZippedFiles(
      FileGroups.FilenameGroupResult<Multimap<String, File>, Collection<File>> filenameGroups,
      Collection<String> groupsWithIblogZip) {
    Collection<File> obsoleteLogfiles =
        getFilesFromGroupsWithoutIblogZips(filenameGroups.getFilenameGroups(), groupsWithIblogZip);

    ensureWeOnlyDeleteFilesAlreadyZipped(obsoleteLogfiles);
    return obsoleteLogfiles;
  }

  private void ensureWeOnlyDeleteFilesAlreadyZipped(Collection<File> obsoleteLogfiles) {
    Collection<File> zips = getZipFilesFromLogdir();
    Collection<String> zipEntries = getZipEntries(zips);
    removeFilesThatAreNotPresentInZips(obsoleteLogfiles, zipEntries);
  }

  private void removeFilesThatAreNotPresentInZips(Collection<File> obsoleteLogfiles,
      Collection<String> zipEntries) {
    // Removes in place. The set comes from a HashSet built in getFilesFromGroupsWithoutIblogZips,
    // so it accepts removal.
    obsoleteLogfiles.removeIf(new Predicate<File>() {

      @Override
      public boolean test(File file) {
        // The bare file name must equal a whole entry name, with case kept. An entry stored as
        // "logs/a.html" does not match a file "a.html", and that file is kept.
        return !zipEntries.contains(file.getName());
      }
    });
  }

  private Collection<String> getZipEntries(Collection<File> zips) {
    Collection<String> zipEntries = Sets.newHashSet();
    zips.forEach(zip -> {
      // A zip that cannot be opened is logged and skipped. Its entries then count as absent, so
      // files stored only there are kept.
      try (ZipFile zipFile = new ZipFile(zip)) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
          ZipEntry zipEntry = entries.nextElement();
          String name = zipEntry.getName();
          zipEntries.add(name);
        }
      } catch (IOException e) {
        logger.error(e.getMessage(), e);
      }
    });
    return zipEntries;
  }

  private Collection<File> getZipFilesFromLogdir() {
    // The suffix check ignores case, so ".ZIP" counts as well.
    List<File> zips = Files.listFiles(logfileDir, (dir, name) -> {
      return name.toLowerCase().endsWith(".zip");
    });
    return Sets.newHashSet(zips);
  }

  private void deleteFilesOlderThan(int ageInHours,
      Collection<File> deletionCandidates) {

    deletionCandidates.forEach(file -> {
      try {
        deleteIfOlderThan(ageInHours, file);
      } catch (IOException e) {
        logger.warn("Could not delete file: " + file, e);
      }
    });
  }

  private void deleteIfOlderThan(int ageInHours, File file) throws IOException {
    BasicFileAttributes attr = java.nio.file.Files.readAttributes(file.toPath(), BasicFileAttributes.class);
    FileTime fileTime = attr.creationTime();
    long creationTimeInMillis = fileTime.toMillis();
    // Creation time is used, not last modified. With age 0 the file only has to be older than the
    // timestamp Age gives for zero hours.
    if (creationTimeInMillis < Age.fromDeltaInHours(ageInHours).getTimestamp()) {
      // If the delete fails, the file is queued for deletion when the JVM exits. The caller is not
      // told.
      if (!file.delete()) {
        logger.debug("Deleting obsolete logfile on exit: " + file);
        file.deleteOnExit();
      } else {
        logger.debug("Deleted obsolete logfile: " + file);
      }
    } else {
      logger.debug(file + " was to young to delete: " + fileTime);
    }
  }

  /**
   * @param fileGroups
   * @param groupsWithIblogZip
   * @return all files within the given groups but none of the iblog zips.
   */
  private Collection<File> getFilesFromGroupsWithoutIblogZips(
      Multimap<String, File> fileGroups, Collection<String> groupsWithIblogZip) {

    Set<File> filesWithoutZips = new HashSet<>();

    // Look in each group...
    for (String group : groupsWithIblogZip) {
      Collection<File> files = fileGroups.get(group);
      // ... Collect all logfiles except those beginning with "iblog" and ending with .zip.
      Set<File> filtered = files.stream()
          .filter(file -> !file.getName().toLowerCase().startsWith("iblog")
              || !file.getName().toLowerCase().endsWith(".zip"))
          .collect(Collectors.toSet());

      // Every group in groupsWithIblogZip comes from the key set of fileGroups, so get never
      // misses here.
      filesWithoutZips.addAll(filtered);
    }
    return filesWithoutZips;
  }

  /**
   * Looks in the logfile dir for iblog files having the same group name (session id).
   */
  private Collection<String> searchFilegroupsWithIblogZip(Set<String> groupNames) {
    Set<String> groupsWithIblogZip = new HashSet<>();
    for (String group : groupNames) {
      // The directory is listed again for each group.
      for (File file : Files.listFiles(logfileDir)) {
        // The match ignores case and works by substring; the extension is not checked. For group
        // "ab", a file "IBLOG_AB_run.zip" matches.
        if (file.getName().toLowerCase().contains("iblog_" + group.toLowerCase())) {
          groupsWithIblogZip.add(group);
        }
      }
    }
    return groupsWithIblogZip;
  }

}

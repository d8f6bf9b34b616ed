/*
 * Finds files with a given name directly inside a set of directories, using a fluent builder.
 * findFile fixes the name, inDirectory or inDirectories sets where to look, and startSearch runs
 * the search. Matching ignores case and looks only at the immediate children of each directory,
 * not at subdirectories. Results go into a set, so a file reached through a directory listed twice
 * appears once.
 */
package com.ixtatia.ib.common.util.file;

import com.ixtatia.ib.common.io.Files;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RootFileFinder {

  private final String filename;

  private Collection<File> dirs;

  private RootFileFinder(final String filename) {
    this.filename = filename;
    // Until a directory is given, startSearch searches nothing and returns an empty collection.
    this.dirs = Collections.emptyList();
  }

  public static RootFileFinder findFile(final String filename) {
    if (filename == null || filename.isEmpty()) {
      throw new IllegalArgumentException("Please provide a valid filename.");
    }
    return new RootFileFinder(filename);
  }

  public RootFileFinder inDirectories(Collection<File> directories) {
    if (directories == null) {
      throw new IllegalArgumentException("Please provide a valid list of directories.");
    }
    // This replaces any earlier directories instead of adding to them. The caller's collection is
    // stored by reference, so later changes to it affect the search.
    this.dirs = directories;
    return this;
  }

  public RootFileFinder inDirectory(final File directory) {
    if (directory == null) {
      throw new IllegalArgumentException("Directory is null. Please provide a valid directory.");
    }
    return inDirectories(Collections.singletonList(directory));
  }

  public Collection<File> startSearch() {
    return searchForFiles(this.dirs);
  }

  private Collection<File> searchForFiles(final Collection<File> dirs) {
    final Set<File> foundFiles = Sets.newHashSet();
    for (File dir : dirs) {
      // Directories that do not exist are skipped instead of failing the search.
      if (!dir.exists()) {
        continue;
      }
      foundFiles.addAll(searchForFiles(dir));
    }
    return foundFiles;
  }

  private List<File> searchForFiles(final File dir) {
    final List<File> foundFiles = new ArrayList<>();
    // An existing plain file given as a directory yields no matches.
    if (dir.isDirectory()) {
      for (File file : Files.listFiles(dir)) {
        // The comparison ignores case, so README.TXT matches a search for readme.txt.
        if (file.getName().equalsIgnoreCase(filename)) {
          foundFiles.add(file);
        }
      }
    }
    return foundFiles;
  }
}

/*
 * Lists the regular files of a directory and splits them by name. Names that match a pattern are
 * grouped under a key taken from the name. Non-matching names are collected separately, and any of
 * those ending in ".zip" are dropped. The data flows from groupFromDir through getFilenames and
 * Grouper.group, then convert turns each name back into a File under the same directory.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.io.Files;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Groups given files into groups.
 * 
 */
class FileGroups {

	private static final IBProtocol logger = IBProtocol.getLogger(FileGroups.class);

	FilenameGroupResult<Multimap<String, File>, Collection<File>> groupFromDir(File dir) {
		// Group 1 is the leading alphanumeric token with its underscore, and group 2 is the next
		// three underscore-joined tokens, which become the key. For example, "a1_b2_c3_d4_x.log"
		// is keyed "b2_c3_d4", while "report.txt" matches nothing.
		Pattern pattern = Pattern.compile("(^[a-zA-Z0-9]+_)([a-zA-Z0-9]+_[a-zA-Z0-9]+_[a-zA-Z0-9]+).*");
		// Directories are skipped, and the set keeps each name once.
		Set<String> filenames = this.getFilenames(Files.listFiles(dir));

		FilenameGroupResult<Multimap<String, String>, List<String>> filenameGroupResults = new Grouper().group(filenames, pattern);
		Multimap<String, File> filenameGroups = convert(filenameGroupResults.getFilenameGroups(), dir);
		// Unmatched names become Files under the same dir and are collected into a Set.
		Collection<File> otherFiles = filenameGroupResults.filesWithoutSessionId().stream() //
				.map(name -> new File(dir, name)) //
				.collect(Collectors.toSet());
		return new FilenameGroupResult<>(filenameGroups, otherFiles);
	}

	private Multimap<String, File> convert(Multimap<String, String> filenameGroups, File dir) {
		// A HashMultimap stores one key/value pair only once, so each file appears once per key.
		Multimap<String, File> fileGroups = HashMultimap.create();
		for (String groupname : filenameGroups.keySet()) {
			for (String filename : filenameGroups.get(groupname)) {
				fileGroups.put(groupname, new File(dir, filename));
			}
		}
		return fileGroups;
	}

	private Set<String> getFilenames(Collection<File> files) {
		Set<String> filenames = new HashSet<>();
		for (File file : files) {
			if (file.isDirectory()) {
				continue;
			}
			String name = file.getName();
			filenames.add(name);
		}
		return filenames;
	}

	private static final class Grouper {

		private FilenameGroupResult<Multimap<String, String>, List<String>> group(Set<String> strings, final Pattern groupPattern) {
			Multimap<String, String> filenameGroups = HashMultimap.create();
			List<String> other = Lists.newArrayList();

			strings.stream().forEach((String currentString) -> {
				Matcher filenameMatcher = groupPattern.matcher(currentString);
				// Because of the ^ anchor, find matches only at the start of the name. A ".zip"
				// name that does match the pattern is still grouped; only non-matching zips are
				// left out.
				if (filenameMatcher.find()) {
					String matchingGroup = filenameMatcher.group(2);
					filenameGroups.put(matchingGroup, currentString);
				} else if (!currentString.endsWith(".zip")) {
					other.add(currentString);
				}
			});
			logger.debug("Filenamegroups: " + filenameGroups);
			return new FilenameGroupResult<>(filenameGroups, other);
		}

	}

	/**
	 * Pairs the grouped names with the leftovers. Its private constructor is reachable only from
	 * the enclosing FileGroups.
	 */
	static final class FilenameGroupResult<T, E> {

		private final T filenameGroups;
		private final E otherFiles;

		private FilenameGroupResult(T filenameGroups, E otherFiles) {
			this.filenameGroups = filenameGroups;
			this.otherFiles = otherFiles;
		}

		public T getFilenameGroups() {
			return this.filenameGroups;
		}

		E filesWithoutSessionId() {
			return this.otherFiles;
		}
	}
}

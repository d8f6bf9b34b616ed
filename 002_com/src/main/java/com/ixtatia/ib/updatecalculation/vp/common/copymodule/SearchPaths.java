/*
 * Holds search directories as one optional highest-priority directory plus a set of high-priority
 * ones. At construction, only entries that ValidPathFilter accepts are kept. updateWith merges
 * another instance into this one. It replaces the single directory only when the other instance
 * has one, and it adds the other's directories to this set. getAllPaths returns a fresh HashSet
 * union, so priority and order are lost there.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.collection.Collections;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SearchPaths {

	private final Collection<File> highPrioritySearchpaths;
	private File evenHigherPrioritySearchpath;

	public SearchPaths() {
		this(Sets.newHashSet(), null);
	}

	public SearchPaths(final Collection<File> highPrioritySearchPaths) {
		this(highPrioritySearchPaths, null);
	}

	public SearchPaths(final Collection<File> highPrioritySearchPaths, final File highestPrioritySearchPath) {
		super();

		final Predicate<File> validPathFilter = new ValidPathFilter();

		// Collecting to a set collapses duplicate entries, and a null collection becomes empty
		// through makeNullSafe.
		this.highPrioritySearchpaths = filterValidPaths(highPrioritySearchPaths, validPathFilter);

		// ValidPathFilter rejects null, so a null argument also leaves the field null.
		if (validPathFilter.test(highestPrioritySearchPath)) {
			evenHigherPrioritySearchpath = highestPrioritySearchPath;
		} else {
			evenHigherPrioritySearchpath = null;
		}
	}

	/**
	 * @return empty instances of {@link SearchPaths}
	 */
	public static SearchPaths emptySearchPaths() {
		return new SearchPaths(Lists.newArrayList(), null);
	}

	private Collection<File> filterValidPaths(final Collection<File> paths, final Predicate<File> validPathFilter) {
		return makeNullSafe(paths).stream().filter(validPathFilter).collect(Collectors.toSet());
	}

	private Collection<File> makeNullSafe(final Collection<File> paths) {
		final Collection<File> checkstylePathsCopy = Objects.requireNonNullElseGet(paths, Lists::newArrayList);
		return checkstylePathsCopy;
	}

	/**
	 * The Optional is empty whenever no valid highest-priority directory was given or merged in.
	 */
	public Optional<File> getEvenHigherPrioritySearchPaths() {
		return Optional.ofNullable(evenHigherPrioritySearchpath);
	}

	public Collection<File> getHighPrioritySearchPaths() {

		return Objects.requireNonNullElseGet(highPrioritySearchpaths, Collections::emptyList);
	}

	/**
	 * With A as the highest-priority directory and high-priority directories {A, B}, the result is
	 * {A, B}, because the set drops the duplicate A.
	 */
	public Collection<File> getAllPaths() {
		final Collection<File> all = Sets.newHashSet();

		if (null != evenHigherPrioritySearchpath) {
			all.add(evenHigherPrioritySearchpath);
		}

		all.addAll(highPrioritySearchpaths);

		return all;
	}

	/**
	 * @param other
	 */
	public void updateWith(final SearchPaths other) {

		if (null == other) {
			return;
		}

		// A null on the other side keeps this instance's value. No filtering happens here, since
		// the other instance's entries were filtered when it was built.
		if (null != other.evenHigherPrioritySearchpath) {
			evenHigherPrioritySearchpath = other.evenHigherPrioritySearchpath;
		}

		highPrioritySearchpaths.addAll(other.highPrioritySearchpaths);
	}

	@Override
	public String toString() {
		return "SearchPaths [evenHigherPrioritySearchpath=" + getEvenHigherPrioritySearchPaths()
				+ ", highPrioritySearchpaths=" + getHighPrioritySearchPaths() + "]";
	}

}

/*
 * Turns flash path lists into plain strings, cutting one trailing separator and optionally
 * appending a suffix. The list variants keep order and duplicates and warn about null entries. The
 * collection variants collect into a HashSet, which drops duplicates and silently skips null
 * entries. A null input yields an empty result in all four public methods.
 */
package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Performs a conversion of a list of SdFlashPath objects into a list of strings, whereby
 * ending slashes were cut.
 *
 */
public class SdFlashPathListConverter {

	private static final IBProtocol logger = IBProtocol.getLogger(SdFlashPathListConverter.class);

	public List<String> getStringPaths(List<SdFlashPath> flashPaths) {
		return buildStringPaths(flashPaths, null);
	}

	public List<String> getStringPathsAppending(List<SdFlashPath> flashPaths, String strToAppendToEachEntry) {
		return buildStringPaths(flashPaths, strToAppendToEachEntry);
	}

	/**
	 * The suffix is concatenated without adding a separator, which is why the trailing one is cut
	 * first: "dir/" with "/sub" becomes "dir/sub".
	 */
	private List<String> buildStringPaths(List<SdFlashPath> flashPaths, String stringToAppend) {

		if (flashPaths == null) {
			return new ArrayList<>();
		}

		List<String> result = new ArrayList<>(flashPaths.size());

		for (SdFlashPath flashPath : flashPaths) {

			if (flashPath != null) {
				String pathRaw = flashPath.getPath();
				if (pathRaw != null) {

					String pathWithoutEndingSlash = removeEndingSlash(pathRaw);

					String pathToAdd;
					if (stringToAppend != null) {
						pathToAdd = pathWithoutEndingSlash + stringToAppend;
					} else {
						pathToAdd = pathWithoutEndingSlash;
					}
					result.add(pathToAdd);

				} else {
					logger.warn("SdFlashPath list contains an entry with a null path");
				}
			} else {
				logger.warn("SdFlashPath list contains a null entry");
			}
		}
		return result;
	}

	/**
	 * Removes at most one trailing slash or backslash, so "a//" becomes "a/". An empty string is
	 * returned as is, since charAt(-1) would fail.
	 */
	private String removeEndingSlash(String pathRaw) {
		final int length = pathRaw.length();
		if (length == 0) {
			return pathRaw;
		}
		final char lastCharacter = pathRaw.charAt(length - 1);
		String ret;
		if (lastCharacter == '/' || lastCharacter == '\\') {
			ret = pathRaw.substring(0, length - 1);
		} else {
			ret = pathRaw;
		}
		return ret;
	}

	public Collection<String> getStringPathsWithoutAppendix(Collection<String> paths) {
		return buildStringPathsWithAppendix(paths, null);
	}

	public Collection<String> getStringPathsWithAppendix(Collection<String> paths, String appendix) {
		return buildStringPathsWithAppendix(paths, appendix);
	}

	private Collection<String> buildStringPathsWithAppendix(Collection<String> paths, String appendix) {
		if (paths == null) {
			return new HashSet<>();
		}

		// Entries that are equal after trimming merge, e.g. "p/" and "p" both yield "p" once; the
		// original iteration order is not preserved.
		Set<String> ret = new HashSet<>(paths.size());
		for (String flashPath : paths) {
			if (flashPath == null) {
				continue;
			}

			String cleanFlashPath = removeEndingSlash(flashPath);
			String pathToAdd;
			if (appendix != null) {
				pathToAdd = cleanFlashPath + appendix;
			} else {
				pathToAdd = cleanFlashPath;
			}
			ret.add(pathToAdd);
		}

		return ret;
	}

}

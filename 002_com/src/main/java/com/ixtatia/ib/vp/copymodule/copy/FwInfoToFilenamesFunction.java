/*
 * Guava function that renders an FwInfo as a one-line summary of its file names, such as "Main
 * Flashfile: x.cff, Latebounds: [a, b]"; null maps to null.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

final class FwInfoToFilenamesFunction implements Function<FwInfo, String> {

	@Override
	public String apply(FwInfo fwInfo) {

		if (fwInfo == null) {
			return null;
		}

		String main = fwInfo.getMainFlashfile().getName();
		// Lazy view whose names are produced when the builder prints the list.
		List<String> latebounds = Lists.transform(fwInfo.getLateboundFiles(), new FlashfileToFilenameFunction());

		StringBuilder builder = new StringBuilder();
		builder.append("Main Flashfile: ").append(main).append(", ").append("Latebounds: ").append(latebounds);

		return builder.toString();
	}
}

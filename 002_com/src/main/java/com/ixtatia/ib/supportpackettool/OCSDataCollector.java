/*
 * Lists the direct entries of a directory given as a string, without recursing or filtering; the
 * caller should close the returned stream.
 */
package com.ixtatia.ib.supportpackettool;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

class OCSDataCollector {

	public Stream<Path> collect(final String supportToolPath) throws IOException {
		return Files.list(Paths.get(supportToolPath));
	}

}

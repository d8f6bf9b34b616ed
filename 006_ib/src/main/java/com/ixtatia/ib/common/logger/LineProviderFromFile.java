/*
 * Reads lines from a file decoded with the platform default charset, and uses the file path as its
 * name.
 */
package com.ixtatia.ib.common.logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

class LineProviderFromFile extends AbstractLineProvider {
	private final File file;

	LineProviderFromFile(File file) {
		this.file = file;
	}

	@Override
	public void open() throws IOException {
		InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), Charset.defaultCharset());
		in = new BufferedReader(inputStreamReader);
		// Reads one line ahead into the inherited nextLine, which is null for an empty file.
		nextLine = in.readLine();
	}

	@Override
	public String getName() {
		return file.getPath();
	}
}

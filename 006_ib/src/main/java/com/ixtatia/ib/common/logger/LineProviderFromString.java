/*
 * Reads lines from an in-memory string, which also serves as its name.
 */
package com.ixtatia.ib.common.logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

class LineProviderFromString extends AbstractLineProvider {

	private final String string;

	LineProviderFromString(String string) {
		this.string = string;
	}

	@Override
	public void open() throws IOException {
		StringReader stringReader = new StringReader(string);
		in = new BufferedReader(stringReader);
		// Reads one line ahead, as the file provider does; an empty string leaves nextLine null.
		nextLine = in.readLine();
	}

	@Override
	public String getName() {
		return string;
	}
}

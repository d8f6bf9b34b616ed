/*
 * Yields lines from a reader with a one-line lookahead: nextLine holds the line to return next,
 * and getNextLine hands it out and then reads the following one. Subclasses must set in and the
 * first nextLine; until then hasNextLine is false.
 */
package com.ixtatia.ib.common.logger;

import java.io.BufferedReader;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class AbstractLineProvider implements ILineProvider {
	private static final Logger logger = LogManager.getLogger(AbstractLineProvider.class);

	protected BufferedReader in = null;
	/**
	 * Null means the end of input, a closed provider or a lookahead not yet read.
	 */
	protected String nextLine = null;

	protected AbstractLineProvider() {
	}

	@Override
	public boolean hasNextLine() {
		if (this.nextLine != null) {
			return true;
		}
		return false;
	}

	@Override
	public String getNextLine() throws IOException {
		String line = this.nextLine;
		// BufferedReader.readLine returns null at the end of the stream, so the last line is
		// returned once and hasNextLine then turns false.
		this.nextLine = this.in.readLine();
		return line;
	}

	@Override
	public void close() {
		if (this.in != null) {
			try {
				this.in.close();
			} catch (IOException e) {
				logger.warn("Could not close reader", e);
			}
			// Clearing both fields makes hasNextLine false and turns a second close into a no-op.
			this.nextLine = null;
			this.in = null;
		}
	}

}

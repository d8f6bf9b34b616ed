/*
 * Named Closeable line source; open prepares it before hasNextLine and getNextLine are called.
 */
package com.ixtatia.ib.common.logger;

import java.io.Closeable;
import java.io.IOException;

interface ILineProvider extends Closeable {
	String getName();

	void open() throws IOException;

	boolean hasNextLine();

	String getNextLine() throws IOException;
}

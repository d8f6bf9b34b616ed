/* Stand-in for the diagnosis host runtime (not available here): the stream a model is loaded from; the nuclei of the atoms read their state from it in the order they wrote it. */
package com.teradyne.ds.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class ModelInput {

	private final ObjectInputStream in;

	public ModelInput(InputStream stream) throws IOException {
		this.in = new ObjectInputStream(stream);
	}

	public Object readObject() throws IOException {
		try {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	public <T> T readObject(Class<T> type) throws IOException {
		return type.cast(readObject());
	}

	public boolean readBoolean() throws IOException {
		return in.readBoolean();
	}

	public int readInteger() throws IOException {
		return in.readInt();
	}
}

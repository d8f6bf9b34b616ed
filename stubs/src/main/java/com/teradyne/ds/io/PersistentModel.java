/* Stand-in for the diagnosis host runtime (not available here): an object that writes its own state to a model stream and reads it back. */
package com.teradyne.ds.io;

public interface PersistentModel {

	void writeObject(ModelOutput out);

	void readObject(ModelInput in);
}

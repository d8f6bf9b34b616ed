/* Stand-in for the diagnosis host runtime (not available here): a variable of the model that names a file. */
package com.teradyne.ds.gradex.value;

import java.io.File;

public interface FileVariable extends Variable {

	File getFileValue();
}

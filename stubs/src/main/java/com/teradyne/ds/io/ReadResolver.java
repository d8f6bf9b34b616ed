/* Stand-in for the diagnosis host runtime (not available here): an object that gives the instance to use in its place after it is read from a model stream. */
package com.teradyne.ds.io;

public interface ReadResolver {

	Object readResolve(ModelInput in);
}

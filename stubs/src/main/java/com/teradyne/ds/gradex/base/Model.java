/* Stand-in for the diagnosis host runtime (not available here): a model the host keeps (a tree of atoms loaded from a file). */
package com.teradyne.ds.gradex.base;

public interface Model {
}

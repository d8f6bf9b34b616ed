/* Stand-in for the diagnosis host runtime (not available here): the editing context in which an author changes a model. */
package com.teradyne.ds.gradex.base.features;

public class EditContext {
}

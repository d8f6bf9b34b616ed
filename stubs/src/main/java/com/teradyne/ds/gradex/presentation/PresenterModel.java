/* Stand-in for the diagnosis host runtime (not available here): a model object that a presentation shows through a presenter. */
package com.teradyne.ds.gradex.presentation;

public interface PresenterModel {
}

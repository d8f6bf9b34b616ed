/*
 * Contract for an object that holds an overall and a single progress-bar listener, with get, add
 * and remove for each, and reports a software part number.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.ui.components.IProgressBar;

public interface IAddProgressAdapter {
	IProgressBar getOverallProgressListener();

	IProgressBar getSingleProgressListener();

	void addOverallProgressListener(IProgressBar propgressListener);

	void addSingleProgressListener(IProgressBar progressListener);

	void removeOverallProgressListener(IProgressBar progressListener);

	void removeSingleProgressListener(IProgressBar progressListener);

	String getSwPartNumber();

}

/*
 * Declares access to progress bars for the flash progress of a single item and of the whole run,
 * with add and remove registration for each, plus the software part number.
 */
package com.ixtatia.ib.flash.modules.download.flash.adapter;

import com.ixtatia.ib.ui.components.IProgressBar;

/**
 * Interface to retrieve {@link IProgressBar}s for single and overall flash progress
 */
public interface IAddProgressAdapter {
    IProgressBar getSingleProgressListener();
    IProgressBar getOverallProgressListener();
    void addSingleProgressListener(IProgressBar progressBar);
    void addOverallProgressListener(IProgressBar progressBar);
    void removeSingleProgressListener(IProgressBar progressBar);
    void removeOverallProgressListener(IProgressBar progressBar);

    String getSwPartNumber();
}

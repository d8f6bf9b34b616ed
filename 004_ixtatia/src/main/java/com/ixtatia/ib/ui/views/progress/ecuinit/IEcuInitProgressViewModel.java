package com.ixtatia.ib.ui.views.progress.ecuinit;

/**
 * Default ViewModel interface for {@link IEcuInitProgressView}.
 *
 */
public interface IEcuInitProgressViewModel {

    /**
     * Getter for the ECU count.
     * @return the ECU count.
     */
    int getEcuCount();

    /**
     * Sets the ECU count.
     * @param ecuCount - the ECU count.
     */

    void setEcuCount(int ecuCount);

    /**
     * Getter for the current ECU index.
     * @return the current ECU index.
     */
    int getCurrentEcuIndex();

    /**
     * Sets the current ECU index.
     * @param ecuIndex - the new ECU index.
     */
    void setCurrentEcuIndex(int ecuIndex);
}

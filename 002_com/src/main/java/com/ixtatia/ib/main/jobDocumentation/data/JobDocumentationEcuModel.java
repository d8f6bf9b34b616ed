package com.ixtatia.ib.main.jobDocumentation.data;

import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;

import java.util.List;

/**
 *
 * NOTE: Model for single Ecu Data to show on ECU Tab.
 *
 */
public class JobDocumentationEcuModel {

    /**
     * Removed and current data stay null until set. Check hasRemovedEcuData and hasCurrentEcuData
     * before reading them.
     */
    private JobDocumentationEcuSingleData removed;

    private JobDocumentationEcuSingleData current;
    /**
     * Stored as a disable flag, so the default false means the presenter is shown.
     */
    private boolean disableShowIndiaAdditionalPresenter;
    /**
     * Set once in the constructor and never changed.
     */
    private final String diogenesName;
    /**
     * Both panel lists are null until set. They are stored and returned as the same references,
     * not copies.
     */
    private List<JobDocuComponent> firstPresenterPanels;
    private List<JobDocuComponent> secondPresenterPanels;

    /**
     * C'tor
     */
    public JobDocumentationEcuModel(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    /**
     * Set ECU Data for Removed
     *
     * @param val : Data for removed Ecu
     */
    public void setRemovedEcuData(final JobDocumentationEcuSingleData val) {
        removed = val;
    }

    /**
     * Set current used ECU Data
     *
     * @param val : Data for the used ECU
     */
    public void setCurrentUsedEcuData(final JobDocumentationEcuSingleData val) {
        current = val;
    }

    /**
     * Return removed ECU Data.
     *
     * @return : Removed ECU Data
     */
    public JobDocumentationEcuSingleData getRemovedEcuData() {
        return removed;
    }

    /**
     * Return current ECU Data.
     *
     * @return : Current ECU Data
     */
    public JobDocumentationEcuSingleData getCurrentEcuData() {
        return current;
    }

    /**
     * Return True if Removed ECU-Data availabe, otherwise returns false.
     *
     * @return : True if removed ECU is available otherwise false.
     */
    public boolean hasRemovedEcuData() {
        if (removed != null) {
            return true;
        }

        return false;
    }

    /**
     * Return True if current ECU-Data availabe, otherwise returns false.
     *
     * @return : True if current ECU Data is available otherwise false.
     */
    public boolean hasCurrentEcuData() {
        if (current != null) {
            return true;
        }

        return false;
    }

    /**
     * Return if India additional Ecu presenter shall be shown on corresponding
     * ECU.
     *
     * @return True: If additional presenter shall be shown, otherwise false.
     */
    public boolean isShowIndiaAdditionalEcuPresenter() {
        // Inverts the stored flag; for example, setDisableShowIndiaAdditionalPresenter(true) makes
        // this return false.
        return !disableShowIndiaAdditionalPresenter;
    }

    /**
     * Set flag to disable India additional ECU presenter.
     *
     * @param val True: If shall be disabled otherwise false.
     */
    public void setDisableShowIndiaAdditionalPresenter(boolean val) {
        disableShowIndiaAdditionalPresenter = val;
    }

    /**
     * Return the diogenes Name of the ECU
     *
     * @return Diogenes name of assigned ECU
     */
    public String getDiogenesName() {
        return diogenesName;
    }

    public List<JobDocuComponent> getFirstPresenterPanels() {
        return firstPresenterPanels;
    }

    public void setFirstPresenterPanels(final List<JobDocuComponent> vals) {
        firstPresenterPanels = vals;
    }

    public List<JobDocuComponent> getSecondPresenterPanels() {
        return secondPresenterPanels;
    }

    public void setSecondPresenterPanels(final List<JobDocuComponent> vals) {
        secondPresenterPanels = vals;
    }
}

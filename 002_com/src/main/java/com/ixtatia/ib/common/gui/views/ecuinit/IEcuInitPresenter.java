package com.ixtatia.ib.common.gui.views.ecuinit;

/**
 * Interface description for EcuInitPresenter that is showing the progress for
 * initialising ECUs.
 *
 */
public interface IEcuInitPresenter {

    void show();

    void hide();

    /**
     * Adjusts the total by size. EcuInitPresenter ignores a size of 0 or less.
     */
    void incEcuCount(int size);

    void decEcuCount(int size);

    void incCurrentEcuIndex();

    void decCurrentEcuIndex();

    void setEcuInitName(String ecuName);

}

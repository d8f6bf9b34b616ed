package com.ixtatia.ib.vp.datacontainer;

/**
 * representing the vp data for an ecu
 */
public interface IEcuDataVp {

    VpResultContainerEcu getVpResultContainer();

    void setVpResultContainer(VpResultContainerEcu vpResultContainerP);

    /**
     * In EcuDataVp, -1 means no section id has been set.
     */
    int getEcuSectionId();

    void setEcuSectionId(int ecuSectionId);

}

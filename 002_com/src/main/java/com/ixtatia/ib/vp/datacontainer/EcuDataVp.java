/*
 * Holds mutable VP data for one ECU: a result container and a section id, replaced through the
 * setters.
 */
package com.ixtatia.ib.vp.datacontainer;

public class EcuDataVp implements IEcuDataVp {

    /**
     * The section id is -1 until setEcuSectionId is called.
     */
    private static final int VP_ECU_SECTION_DEFAULT = -1;
    private int iEcuSectionId = VP_ECU_SECTION_DEFAULT;
    /**
     * Created eagerly so the getter returns a container before any setter call; the setter swaps
     * the reference.
     */
    private VpResultContainerEcu vpResultContainer = new VpResultContainerEcu();

    @Override
    public VpResultContainerEcu getVpResultContainer() {
        return this.vpResultContainer;
    }

    @Override
    public void setVpResultContainer(VpResultContainerEcu vpResultContainerP) {
        this.vpResultContainer = vpResultContainerP;
    }

    @Override
    public int getEcuSectionId() {
        return this.iEcuSectionId;
    }

    @Override
    public void setEcuSectionId(int ecuSectionId) {
        this.iEcuSectionId = ecuSectionId;
    }
}

package com.ixtatia.ib.scn.manager;

import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;

/**
 * EcuDataHandlerScn is used to provide access to the ECU's {@link EcuCodingDataContainer}
 * and ScnResult.
 */
class EcuDataHandlerScn implements IEcuDataHandlerScn {

    /**
     * Every call is delegated to this object and no state is held here. A result set through this
     * handler is the same one IEcuDataScn returns.
     */
    private final IEcuDataScn ecuDataScn;

    /**
     * hidden Constructor
     *
     * @param ecuDataScn          field (not null)
     */
    EcuDataHandlerScn(IEcuDataScn ecuDataScn) {
        // Not null-checked. A null argument fails only on the first delegated call.
        this.ecuDataScn = ecuDataScn;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.scn.manager.IEcuDataHandlerScn#getEcuCodingDataContainerEcu()
     */
    @Override
    public EcuCodingDataContainer getEcuCodingDataContainerEcu() {
        return ecuDataScn.getEcuCodingDataContainerEcu();
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.scn.manager.IEcuDataHandlerScn#getScnResult()
     */
    @Override
    public IsScnResultEcu getScnResult() {
        return ecuDataScn.getScnResult();
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.scn.manager.IEcuDataHandlerScn#setScnResult(com.ixtatia.ib.scn.datacontainer.IsScnResultEcu)
     */
    @Override
    public void setScnResult(IsScnResultEcu res) {
        ecuDataScn.setScnResult(res);
    }

}

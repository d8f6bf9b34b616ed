/*
 * Holds the outcome of one CEBAS method on one ECU: the ECU, its display name and a result type,
 * all fixed at construction. toString uses the runtime class name, so subclasses print under their
 * own name.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.secoc.ICebasResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class CebasSingleEcuResultBase {

    private final String diogenesName;

    private final ICebasResultType type;

    private final IEcuBl ecu;

    public CebasSingleEcuResultBase(IEcuBl ecu, String diogenesName, ICebasResultType type) {
        this.ecu = ecu;
        this.diogenesName = diogenesName;
        this.type = type;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public ICebasResultType getType() {
        return type;
    }

    public IEcuBl getEcu() {
        return ecu;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[diogenesName = " + diogenesName + ", resultType = " + type + "]";
    }

}

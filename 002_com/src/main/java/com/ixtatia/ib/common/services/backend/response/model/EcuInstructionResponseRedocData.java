/*
 * Collects redoc data for one ECU: the name is fixed at construction, SCN data can be set later,
 * and flashware entries are appended one per update application. Coding redoc data exists only
 * once SCN data has been set. Its values are read from the field on each call, so a later
 * setMScnData changes what an already returned object reports.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IFlashwareInstructionResponseRedocData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnData;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class EcuInstructionResponseRedocData implements IEcuInstructionResponseRedocData {

    private final String diogenesName;
    /**
     * Not final and null until setMScnData is called, which decides whether getCodingRedocData is
     * present.
     */
    private IMScnData mScnData;
    private final List<IFlashwareInstructionResponseRedocData> flashwareRedocDataList = Lists.newArrayList();

    public EcuInstructionResponseRedocData(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    @Override
    public String getDiogenesName() {
        return diogenesName;
    }

    @Override
    public Optional<ICodingInstructionResponseRedocData> getCodingRedocData() {
        if (getMScnData().isPresent()) {
            return Optional.of(new ICodingInstructionResponseRedocData() {

                @Override
                public String getCodingstringHash() {
                    // A missing hash or bundle id in the ECU data is reported as null, not as an
                    // empty Optional.
                    return getMScnData().get().getEcuData().getCodestringHash().orElse(null);
                }

                @Override
                public String getCodingBundleID() {
                    return getMScnData().get().getEcuData().getCodingBundleId().orElse(null);
                }

                @Override
                public String toString() {
                    return "CodingInstructionResponseRedocData [codingstringHash=" + getCodingstringHash()
                            + ", codingBundleID=" + getCodingBundleID() + "]";
                }

            });
        }
        return Optional.empty();
    }

    @Override
    public List<IFlashwareInstructionResponseRedocData> getFlashwareRedocData() {
        // Returns the internal list itself, so callers see entries added later.
        return flashwareRedocDataList;
    }

    public void setMScnData(IMScnData mScnData) {
        this.mScnData = mScnData;
    }

    public void addEcuApplicationSoftware(BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication updateSoftware) {
        // Each call adds a new entry, so passing the same application twice yields two entries.
        FlashwareInstructionResponseRedocData flashwareInstructionResponseRedocData = new FlashwareInstructionResponseRedocData(
                updateSoftware);
        flashwareRedocDataList.add(flashwareInstructionResponseRedocData);
    }

    private Optional<IMScnData> getMScnData() {
        return Optional.ofNullable(mScnData);
    }

    @Override
    public String toString() {
        // Includes the Optional itself, so the output shows Optional.empty while no SCN data is
        // set.
        return "EcuInstructionResponseRedocData [diogenesName=" + diogenesName + ", codingRedocData="
                + getCodingRedocData() + ", flashwareRedocDataList=" + flashwareRedocDataList + "]";
    }

}

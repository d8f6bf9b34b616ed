/*
 * Collects the per-ECU entries of one SecOC IB calculation, keyed by name in first-insertion
 * order, together with a CebasUsage verdict. Entries can be added by name or from a ping data
 * model. Repeated adds for the same name merge into one entry: each add appends a source and
 * overwrites the preferred execution mode. The usage is set separately and alone decides
 * isSecOcRequired.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class SecOcCalcResultV0
{
    /**
     * A LinkedHashMap keeps the order in which names were first added, so a later add for an
     * existing name does not move it in getEcuList.
     */
    private final Map<String, SecOcEcuCalcDataV0> map = Maps.newLinkedHashMap();
    private CebasUsage usage;

	public SecOcCalcResultV0()
	{
    }

    public void setCebasUsage(CebasUsage usage)
    {
        this.usage = usage;
    }

    public CebasUsage getCebasUsage()
    {
        return usage;
    }

	public List<SecOcEcuCalcDataV0> getEcuList()
	{
		// Returns a new list each call, so changing the list leaves the map untouched; the entry
		// objects themselves are shared.
		return Lists.newArrayList(map.values());
	}

    public void add(SecOCEcuPingDataModel secOCDataModel, SecOcIbReqSourceType source, ExecutionMode preferredExeMode)
    {
        // The key comes from the model's getDiogenesname; the model is then stored on that entry,
        // replacing any model set before.
        SecOcEcuCalcDataV0 secOcEcuCalcData = add(secOCDataModel.getDiogenesname(), source, preferredExeMode);
        secOcEcuCalcData.setSecOCDataModel(secOCDataModel);
	}

    public SecOcEcuCalcDataV0 add(String ecu, SecOcIbReqSourceType source, ExecutionMode preferredExeMode)
    {
        // The last call decides the mode: add(A, IB_TARGET_ECU, DEMAND) then add(A,
        // INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB, FORCE) leaves one entry A with two sources and
        // FORCE.
        SecOcEcuCalcDataV0 secOcEcuCalcData = getOrCreate(ecu);
        secOcEcuCalcData.addSource(source);
        secOcEcuCalcData.setPreferredExeMode(preferredExeMode);
        return secOcEcuCalcData;
    }

    private SecOcEcuCalcDataV0 getOrCreate(String ecu)
    {
        SecOcEcuCalcDataV0 secOcEcuCalcData;
        if (!map.containsKey(ecu))
        {
            secOcEcuCalcData = new SecOcEcuCalcDataV0(ecu);
            map.put(ecu, secOcEcuCalcData);
        }
        else
        {
            secOcEcuCalcData = map.get(ecu);
        }
        return secOcEcuCalcData;
    }

    public boolean isSecOcRequired()
    {
        // Only these three usages count as required; any other usage, including null when
        // setCebasUsage was never called, gives false.
        if (CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS.equals(usage)
            || CebasUsage.SEC_OC_IB_FOR_EXTERNAL_PING_ECUS.equals(usage)
            || CebasUsage.SEC_OC_IB_FOR_TARGET_ECU.equals(usage))
        {
            return true;
        }
        return false;
	}

    
    @Override
    public String toString()
    {
        return "SecOcCalcResultV0 [usage=" + usage + "]";
    }

}

/*
 * Holds what one calculation gathered for one ECU: a name fixed at construction, request sources
 * appended in call order, and a preferred execution mode and ping data model that each setter call
 * overwrites.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;

@Deprecated
public class SecOcEcuCalcDataV0
{
    /**
     * Duplicates are kept, so the same source added twice appears twice.
     */
    private final List<SecOcIbReqSourceType> sources = Lists.newArrayList();
    private final String diogenesName;
    private ExecutionMode preferredExeMode;
    private SecOCEcuPingDataModel secOCDataModel;

    public List<SecOcIbReqSourceType> getSources()
    {
        // Hands out the internal list itself, so a caller's changes to it show up in this object.
        return sources;
    }

    public SecOcEcuCalcDataV0(String diogenesName)
    {
        this.diogenesName = diogenesName;
    }

    public void addSource(SecOcIbReqSourceType source)
    {
        sources.add(source);
    }

    public String getDiogenesName()
    {
        return diogenesName;
    }

    public ExecutionMode getPreferredExeMode()
    {
        return preferredExeMode;
    }

    public void setPreferredExeMode(ExecutionMode preferredExeMode)
    {
        this.preferredExeMode = preferredExeMode;
    }

	public SecOCEcuPingDataModel getSecOCDataModel()
	{
		return secOCDataModel;
	}

	public void setSecOCDataModel(SecOCEcuPingDataModel secOCDataModel)
	{
		this.secOCDataModel = secOCDataModel;
	}

}

/*
 * Collects the per-ECU SecOC calculation data and the CEBAS usage of one update calculation, keyed
 * by ECU and kept in insertion order.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Contains information that result are required to do update for secOC relevant ecus.
 */
public class SecOcUpdateCalcResult {
	
	private CebasUsage usage;
	/**
	 * A linked map, so getEcuDataList keeps the order in which ECUs were added; adding an ECU
	 * again replaces its data but keeps its place.
	 */
	private final Map<IEcuBl, SecOcEcuCalcData> map = Maps.newLinkedHashMap();
	
	public SecOcUpdateCalcResult() {
		super();
	}
	
	void setCebasUsage(CebasUsage usage){
		this.usage = usage;
	}
	
	public CebasUsage getCebasUsage() {
		return usage;
	}
	
	public void add(IEcuBl targetEcu, SecOcEcuCalcData data) {
		map.put(targetEcu, data);
	}
	
	public Optional<SecOcEcuCalcData> get(IEcuBl ecu) {
		// Empty for an ECU that was never added.
		return Optional.ofNullable(map.get(ecu));
	}
			
	public List<SecOcEcuCalcData> getEcuDataList(){
		return Lists.newArrayList(map.values());				
	}
}

package com.ixtatia.ib.common;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModulResultType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ModulResultContainer {
	
	/**
	 * The linked map keeps ECUs in first-insertion order. Adding an ECU again replaces its result
	 * but keeps its position.
	 */
	private final Map<IEcuBl, ModulResult> map = Maps.newLinkedHashMap();
	
	public void addResult(IEcuBl ecu, ModulResult modulResult){
		map.put(ecu, modulResult);
	}
	
	public ModulResult get(IEcuBl ecu){
		// Returns null for an ECU that was never added.
		return map.get(ecu);
	}
	
	/**
	 * The same ModulResult instance is shared by every ECU in the list.
	 */
	public void addResult(List<IEcuBl> ecus, ModulResult modulResult){
		for(IEcuBl ecu : ecus){
			addResult(ecu, modulResult);
		}
	}
	
	/**
    * Returns the current result when the Container contains just one result. </br>
    * Returns a calculated result when the Container contains multiple results. The results are "mapped".
    * @return the result.
    */
	public ModulResultType getResultType(){
		// With one entry the stored type is returned as is, for example FAILED_ABORT. With zero or
		// several entries it collapses to FAILED or PASSED, and an empty container gives PASSED.
		if(map.size() == 1){
			List<ModulResult> values = Lists.newArrayList(map.values());
			return values.get(0).getType();
		} else {
			return calculateResult();
		}
	}
	
	/**
	 * Checks if at least one result is not "success".
	 * @return whether an error exists or not.
	 */
	public boolean hasError(){
		// Uses ModulResultType.isError, not isSuccess, so a non-PASSED type may still count as no
		// error. An empty container gives false.
		return map.values()
				   .stream()
				   .anyMatch(e -> e.getType().isError());
	}
	
	/**
	 * Checks for all members of the Container whether the result equals the filter parameter.
	 * </br>
	 * e.g. </br>
	 * resultMAP: </br>
	 * ECU_A: PASSED</br>
	 * ECU_B: FAILED_ABORT</br>
	 * ...</br>
	 * getEcusForFilterResult(true) -&gt; ECU_A</br>
	 * getEcusForFilterResult(false) -&gt; ECU_B
	 *  
	 * @param filterSucceeded defines whether to filter out PASSED-Results (when set to true) 
	 * and therefore FAILED-Results (when set to false).
	 * @return the ECUs with a defined Result.
	 */
	public List<IEcuBl> getEcusForFilterResult(boolean filterSucceeded){
		List<IEcuBl> resultEcus = Lists.newArrayList();
		
		for(IEcuBl ecu : map.keySet()){
			if(checkResult(ecu, filterSucceeded)){
				resultEcus.add(ecu);
			}
		}
		return resultEcus;
	}
	
	public List<IEcuBl> getEcus(){
		return Lists.newArrayList(map.keySet());
	}

	private boolean checkResult(IEcuBl ecu, boolean filterSucceeded) {
		// true keeps ECUs whose type is not an error, and false keeps those whose type is.
		return filterSucceeded ? !map.get(ecu).getType().isError() : map.get(ecu).getType().isError();
	}
	
	private ModulResultType calculateResult(){
		if(hasError()){
			return ModulResultType.FAILED;
		} else {
			return ModulResultType.PASSED;
		}
	}

	
}

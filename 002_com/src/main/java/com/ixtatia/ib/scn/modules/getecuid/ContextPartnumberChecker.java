/*
 * Compares two ECU contexts for differences: the software part numbers as pipe-separated lists and
 * the hardware part number (MbSnr) by plain equality.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

public class ContextPartnumberChecker {
	
	private static final String PIPE = "|";
	
	/**
	 * Each run string is split on "|" and trimmed, and the lists differ when sizes differ or
	 * either lacks an element of the other. Example: "A|B" and "B | A" give equal lists, so false;
	 * "A|A|B" and "A|B|B" also give false, since sizes match and containsAll holds both ways.
	 */
	boolean checkHasSwPartNumberDifferences(EcuContext ecuContext1, EcuContext ecuContext2) {
		String fwSnrStr1 = ecuContext1.getFwSnrList().getFwSnrAsStringRun();
		String fwSnrStr2 = ecuContext2.getFwSnrList().getFwSnrAsStringRun();
		
	    //@formatter:off		
	    List<String> scnFwSnrList1 = Lists.newArrayList(
	            Splitter.on(PIPE)
	                    .trimResults()
	                    .split(fwSnrStr1));
	    
	    List<String> scnFwSnrList2 = Lists.newArrayList(
                Splitter.on(PIPE)
                        .trimResults()
                        .split(fwSnrStr2));
	    
	    boolean hasSwPartnumberDiffs = scnFwSnrList1.size() != scnFwSnrList2.size()
	            || !scnFwSnrList1.containsAll(scnFwSnrList2)
	            || !scnFwSnrList2.containsAll(scnFwSnrList1);
	    //@formatter:on
	    return hasSwPartnumberDiffs;
	}
	
	boolean checkHasMbSnrDifferences(EcuContext ecuContext1, EcuContext ecuContext2) {
		 // equals is called on the first context's MbSnr, so that value must be non-null; a null
		 // second value simply counts as a difference.
		 return !ecuContext1.getMbSnr().equals(ecuContext2.getMbSnr());
	}
}

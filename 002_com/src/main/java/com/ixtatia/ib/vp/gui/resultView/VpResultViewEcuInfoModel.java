package com.ixtatia.ib.vp.gui.resultView;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Data of all relevant ecus collected and prepared for view.
 */
public class VpResultViewEcuInfoModel {
	/**
	 * One list per model, handed out as is; builders add rows directly through the getter.
	 */
	private final List<VpResultViewEcuData> ecuDataList = Lists
			.newLinkedList();

	public List<VpResultViewEcuData> getEcuDataList() {
		return ecuDataList;
	}
}

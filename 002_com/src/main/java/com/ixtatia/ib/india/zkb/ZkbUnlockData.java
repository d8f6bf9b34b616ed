/*
 * Keeps the ECU communication link and the key calculation model together in final fields; the
 * presenter creates it once and passes it to the unlocker.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.zkb.IEcuComm;
import com.ixtatia.ib.zkb.KeyCalculationModel;

class ZkbUnlockData {

	private final IEcuComm ecuComm;
	private final KeyCalculationModel keyCalculationModel;

	ZkbUnlockData(IEcuComm ecuComm, KeyCalculationModel keyCalculationModel) {
		this.ecuComm = ecuComm;
		this.keyCalculationModel = keyCalculationModel;
	}

	public IEcuComm getEcu() {
		return ecuComm;
	}

	public KeyCalculationModel getKeyCalculationModel() {
		return keyCalculationModel;
	}

}

package com.ixtatia.ib.infrastructure.backend.vedoc;

import java.util.List;

/**
 * Read-only view of the ECU entries; BEVedocEcuData holds them in a list.
 */
public interface IBEVedocEcuData {

	/**
	 * Gets the provided list of vedocEcus
	 * 
	 * @return list of this {@linkplain IBEVedocEcuData} vedocEcu {@link IBEVedocEcu}
	 */
	public List<IBEVedocEcu> getVedocEcu();

}

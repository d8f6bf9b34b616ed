package com.ixtatia.ib.infrastructure.backend.vedoc;

import java.util.List;

/**
 * Read-only view of one ECU entry; BEVedocEcu adds the setter for the name.
 */
public interface IBEVedocEcu {

	/**
	 *
	 * @return Diogenes Name provided by this {@linkplain IBEVedocEcu}
	 */
	public String getDiogenesName();

	/**
	 * Gets the provided list of ecuSoftware
	 *
	 * @return List of this {@linkplain IBEVedocEcu} {@link IBEVedocEcuSoftware}
	 */
	public List<IBEVedocEcuSoftware> getVedocEcuSoftwares();
}

package com.ixtatia.ib.infrastructure.backend.vedoc;

/**
 * Read-only view of one software entry; BEVedocEcuSoftware adds the setter.
 */
public interface IBEVedocEcuSoftware {

	/**
	 *
	 * @return softwarePartNumber provided by this {@link IBEVedocEcuSoftware}
	 */
	public String getSoftwarePartNumber();

}

package com.ixtatia.ib.common.services.backend;

/**
 * This interface gives access to a instance of {@link IbBackend}
 * 
 */
public interface IbBackendService 
{

	/**
	 * Returns an instance of {@link IbBackend}
	 * 
	 * If necessary the instance will be created
	 * @return {@link IbBackend}
	 */
	public IbBackend getIbAscc();

}

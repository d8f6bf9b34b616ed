package com.ixtatia.ib.updatecalculation.vp.util.copy;

/**
 * Looked up through the ServiceRegistry by XusCopymoduleBuilder to decide the XUS use case per
 * model series.
 */
public interface RdsAndXusConfiguration {

	/**
	 * Check if for the given model series the XUS copymodule is used instead of the RDS copymodule.
	 * 
	 * @param modelSeries model series
	 * @return true if the XUS copymodule is used
	 */
	boolean useXusCopymoduleInsteadOfRdsCopymodule(String modelSeries);

}

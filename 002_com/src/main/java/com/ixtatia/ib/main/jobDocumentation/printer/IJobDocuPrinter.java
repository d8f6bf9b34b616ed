/*
 * Lets a caller record whether the job documentation was printed.
 */
package com.ixtatia.ib.main.jobDocumentation.printer;

public interface IJobDocuPrinter {

	public void setPrinted(boolean b);
	
}

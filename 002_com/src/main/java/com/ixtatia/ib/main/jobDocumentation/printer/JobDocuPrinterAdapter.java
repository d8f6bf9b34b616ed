/*
 * Exposes only the printed flag of a JobDocuView through IJobDocuPrinter, passing each setPrinted
 * call straight to the view.
 */
package com.ixtatia.ib.main.jobDocumentation.printer;

import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;

public class JobDocuPrinterAdapter implements IJobDocuPrinter {

	private final JobDocuView jobDocumentationView;
	
	public JobDocuPrinterAdapter(JobDocuView jobDocumentationView) {
		this.jobDocumentationView = jobDocumentationView;
	}
	
	public void setPrinted(boolean b) {
		jobDocumentationView.setPrinted(b);
	}

}

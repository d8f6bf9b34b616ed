/*
 * Mutable holder for the job documentation view the handler uses.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

public class SupportViewButtonPanelHandlerData {

	public IJobDocuView jobDocumentation;

}

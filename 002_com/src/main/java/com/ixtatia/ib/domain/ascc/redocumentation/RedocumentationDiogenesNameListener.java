/*
 * Callback receiving a diogenes name; single method, usable as lambda.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

@FunctionalInterface
public interface RedocumentationDiogenesNameListener
{
	public void redocDiogenesName (String diogenesname);
}

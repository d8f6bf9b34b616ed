package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

/**
 * Used to classify different type of Cebas-Task-Errors to apply specific Task-Error treatment
 */
public enum CebasTaskErrorProviderKey
{
	CEBASJOB, ASCC_GETZKE, USERLOGIN, ZENZEFI
}

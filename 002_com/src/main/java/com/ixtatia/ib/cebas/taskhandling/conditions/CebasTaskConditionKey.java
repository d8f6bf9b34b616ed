/*
 * Names the two kinds of task condition, each returned by a condition's getKey.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions;

public enum CebasTaskConditionKey {
	USERLOGIN, ZENZEFI;
}

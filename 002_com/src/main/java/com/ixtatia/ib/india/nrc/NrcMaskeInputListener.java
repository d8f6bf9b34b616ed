/*
 * Focus-change callback that takes an input key and field number; the presenter implements it.
 */
package com.ixtatia.ib.india.nrc;

interface NrcMaskeInputListener {

	void changeFocus(String currentInputFieldKey, int currentInputNo);

}

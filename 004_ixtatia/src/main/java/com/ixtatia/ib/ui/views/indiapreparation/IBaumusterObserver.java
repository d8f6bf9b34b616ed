/*
 * Callback that receives the full Baumuster text as a String.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

interface IBaumusterObserver {
	void setBaumuster(String baumuster);
}

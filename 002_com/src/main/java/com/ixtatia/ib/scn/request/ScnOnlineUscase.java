/*
 * Names three online SCN usecase variants; no behaviour is attached.
 */
package com.ixtatia.ib.scn.request;

public enum ScnOnlineUscase {

	POST_VP, PRE_SCN, SCN

}

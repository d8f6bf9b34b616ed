/*
 * Lists the GUI reactions of the job documentation view, which has the single reaction CONTINUE.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

enum JobDocumentationViewGuiReactions {
	CONTINUE;
}

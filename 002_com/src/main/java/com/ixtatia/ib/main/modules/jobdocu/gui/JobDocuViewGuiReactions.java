/*
 * The single reaction the screen reports; JobDocuPresenter.doNext sets CONTINUE.
 */
package com.ixtatia.ib.main.modules.jobdocu.gui;

enum JobDocuViewGuiReactions {
    CONTINUE,
}

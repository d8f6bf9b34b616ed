package com.ixtatia.ib.main.onlineoffline.precondition;

/**
 * Empty marker interface for precondition definition presentations.
 *
 */
interface IOnOffPreconDefPresentation {

}

/*
 * Four outcomes of a flashware's last flashing attempt, with their ordinals marked.
 */
package com.ixtatia.flashtactic.flash.datacontainer.flashware;

public enum FlashingStatus {
	/*0*/	NotToBeFlashed,
	/*1*/	FlashjobRunning,
	/*2*/	Failed,
	/*3*/	Success
}

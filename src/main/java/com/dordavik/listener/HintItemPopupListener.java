/*
 * Three no-argument callbacks for an implementer: onPurchase, onGoldFress and onGoldMiuns.
 */
package com.dordavik.listener;

public interface HintItemPopupListener {
	
	public void onPurchase();
	public void onGoldFress();
	public void onGoldMiuns();

}

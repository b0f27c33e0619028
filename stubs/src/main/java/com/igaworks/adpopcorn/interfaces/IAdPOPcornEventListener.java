// Stand-in for the Igaworks Adpopcorn SDK: the offer wall's listener.
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
	void OnClosedOfferWallPage();
}

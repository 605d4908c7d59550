// Stand-in for Google's AdView: a plain view that keeps its size and unit id and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pAdSize) { mAdSize = pAdSize; }
	public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }

	public void loadAd(AdRequest pAdRequest) {
	}
}

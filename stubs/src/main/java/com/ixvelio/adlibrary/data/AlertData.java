// Stand-in for the ad library's alert ad data: carries nothing, Parcelable for Intents.
package com.ixvelio.adlibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertData implements Parcelable {
	public static final Parcelable.Creator<AlertData> CREATOR = new Parcelable.Creator<AlertData>() {
		@Override
		public AlertData createFromParcel(Parcel in) {
			return new AlertData();
		}

		@Override
		public AlertData[] newArray(int size) {
			return new AlertData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}

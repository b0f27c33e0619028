// Stand-in for the ad library's app list entry: carries its group, Parcelable for Intents.
package com.ixvelio.adlibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AppsData implements Parcelable {
	public static final Parcelable.Creator<AppsData> CREATOR = new Parcelable.Creator<AppsData>() {
		@Override
		public AppsData createFromParcel(Parcel in) {
			return new AppsData(in.readString());
		}

		@Override
		public AppsData[] newArray(int size) {
			return new AppsData[size];
		}
	};

	private final String mGroup;

	public AppsData(String group) {
		mGroup = group;
	}

	public String getGroup() {
		return mGroup;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mGroup);
	}
}

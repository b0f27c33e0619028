package com.ixvelio.save;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class DataSave {
	private Context mContext;
	private Bitmap mBitmap;
	private String mFolder;
	private String mName;

	/**
	 * An empty name saves under the current time in milliseconds.
	 */
	public DataSave(Context context, Bitmap bitmap, String folder, String name) {
		mContext = context;
		mBitmap = bitmap;
		mFolder = folder;
		mName = name;
	}

	public void PhotoSave() {
		if (save() != null) {
			Toast.makeText(mContext, "사진이 저장되었습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	public boolean kakao() {
		return send("com.kakao.talk", "카카오톡이 설치되어있지 않습니다.");
	}

	public boolean kakaoStory() {
		return send("com.kakao.story", "카카오스토리가 설치되어있지 않습니다.");
	}

	// Writes the PNG to <external storage>/<folder>/ and hands it to the media scanner; null when
	// writing fails.
	private File save() {
		try {
			File folder = new File(Environment.getExternalStorageDirectory(), mFolder);
			if (!folder.exists())
				folder.mkdirs();
			File file = new File(folder, (mName.length() == 0 ? System.currentTimeMillis() + "" : mName) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "사진을 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	/**
	 * Returns true only when an activity of that package resolves the share and starting it did
	 * not throw; otherwise false with a toast, as LibFacebook.facebookLink does.
	 */
	private boolean send(String packageName, String failMsg) {
		File file = save();
		if (file == null) return false;
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/png");
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			sendIntent.setPackage(packageName);
			if (mContext.getPackageManager().resolveActivity(sendIntent, 0) != null) {
				mContext.startActivity(sendIntent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
		return false;
	}
}

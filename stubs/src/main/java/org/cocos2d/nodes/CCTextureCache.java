// Stand-in for the cocos2d-android engine: caches asset image sizes. With no renderer, a "texture" is just the image's pixel size.
package org.cocos2d.nodes;

import java.io.InputStream;
import java.util.HashMap;

import android.app.Activity;
import android.graphics.BitmapFactory;

import org.cocos2d.types.CGSize;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final HashMap<String, CGSize> sizes = new HashMap<String, CGSize>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	/** The image's size, read from the director's activity's assets (bounds only). */
	public synchronized CGSize addImage(String file) {
		CGSize s = sizes.get(file);
		if (s != null)
			return s;
		Activity a = CCDirector.sharedDirector().getActivity();
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		if (a != null) {
			try (InputStream in = a.getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, o);
			} catch (Exception e) {
				// a missing asset gives size 0
			}
		}
		s = CGSize.make(Math.max(0, o.outWidth), Math.max(0, o.outHeight));
		if (a != null)
			sizes.put(file, s);
		return s;
	}
}

/*
 * Encodes a bitmap as PNG in memory and returns the bytes as a readable stream; the whole encoding
 * is held in memory.
 */
package com.jalrinor.gui.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * @return the bitmap as PNG bytes, or null for no bitmap
	 */
	public static InputStream getStream(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}

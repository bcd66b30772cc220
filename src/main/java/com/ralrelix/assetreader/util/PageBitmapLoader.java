/*
 * Builds a page image path from a parent path, a fixed segment, the item name cut at its first dot
 * and a fixed suffix, then decodes that file.
 */
package com.ralrelix.assetreader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class PageBitmapLoader
{

	// Decodes the page image built from the parent path and the item name without its extension
	public static Bitmap loadBitmap(String parentPath, String itemPath)
			throws Exception, Error
	{
		// The name is cut at its first dot, so "a.b.xhtml" gives "a"; a name without a dot makes
		// substring throw, which reaches the caller.
		StringBuilder builder = new StringBuilder().append(parentPath);
		int decoderSeed = com.radaee.util.c_2.a();
		StringBuilder pathBuilder = builder.append(com.radaee.util.c_2.a(decoderSeed * 5 % decoderSeed != 0
				? FirebaseInstanceId$1.subSequence(79, "zcf762l2z;k?nqiolpl#&pwku)y.y~z--bg6") : "d8%;\"2\"}", 459))
				.append(itemPath.substring(0, itemPath.indexOf(".")));
		int suffixSeed = com.radaee.util.c_2.a();
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(pathBuilder.append(com.radaee.util.c_2.a(suffixSeed * 2 % suffixSeed != 0
				? FirebaseInstanceId$1.subSequence(9, "onji7?=& (qv'u-, ),&{z*7;41`<<dkj<1;i:n") : "-nua", 3))
				.toString());
	}
}

/*
 * File helpers for deleting entries by name and for recursively copying a directory tree. Deletion
 * looks only at the direct children of one directory and hands each match to AppHelper for
 * recursive removal. Copying walks the source depth first, skips small asset folders of vendors
 * known to BookList, and streams plain files in 10 KB chunks.
 */
package com.ralrelix.assetboxbasic.util;

import com.ralrelix.domain.BookState;
import com.radaee.util.c_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
	/**
	 * A missing directory or a failed listing makes this a no-op; an empty pattern matches every
	 * child, since every name contains the empty string.
	 */
	public static void deleteMatchingFiles(String aPath, String aPattern) {
		File targetDir = new File(aPath);
		if (targetDir.exists()) {
			File[] targetFiles = targetDir.listFiles();
			if (targetFiles != null) {
				for (int i = 0; i < targetFiles.length; i++) {
					final String fileName = targetFiles[i].getName();
					if (fileName.contains(aPattern)) {
						int seed = c_2.a();
						c_2.a(seed * 3 % seed == 0 ? "?9" : c_2.a("", 29), 123);
						StringBuilder sb = new StringBuilder();
						int seed1 = c_2.a();
						sb.append(c_2.a(seed1 * 2 % seed1 != 0 ? c_2.a("", 90) : "gaicsm4", 675)).append(targetFiles[i].getAbsolutePath());
            app.util.AppHelper.deleteRecursively(new File(targetFiles[i].getAbsolutePath()));
					}
				}
			}
		}
	}

	public static void copyDirectory(File aSource, File aTarget) throws IOException {
		if (aSource.isDirectory()) {
			if (!aTarget.exists()) {
				// mkdir creates only one level, so the target's parent must already exist.
				aTarget.mkdir();
			}
			
			// The vendor list is rebuilt from BookList on every recursive call, not only at the
			// top.
			List<BookState> books = com.ralrelix.domain.BookList.getInstance().getAll();
			List<String> vendors = new ArrayList<>();
			for (int i = 0; i < books.size(); i++) {
				BookState book = books.get(i);
				vendors.add(book.vendor);
			}

			final String[] files = aSource.list();
			for (String f : files) {
				File srcFile = new File(aSource, f);
				File destFile = new File(aTarget, f);

				final String sourcePath = srcFile.getAbsolutePath();
				String vendorName = "";
				String assetId = "";

				// For a child directory such as /sd/acme/items/123, the vendor name is the name
				// two levels up from the child, here acme; paths are split on '/'.
				if (srcFile.list() != null) {
					String assetPath = sourcePath.substring(0, sourcePath.lastIndexOf('/'));
					String vendorPath = assetPath.substring(0, assetPath.lastIndexOf('/'));
					vendorName = vendorPath.substring(1 + vendorPath.lastIndexOf('/'), vendorPath.length());
					assetId = sourcePath.substring(1 + sourcePath.lastIndexOf('/'), sourcePath.length());

					// 벤더의 작은 폴더(항목 2개 이하)는 복사하지 않는다
					if (vendors.contains(vendorName) && srcFile.list().length <= 2) {
						continue;
					}
				}

				copyDirectory(srcFile, destFile);
			}
		} else {
			InputStream in = new FileInputStream(aSource);
			OutputStream out = new FileOutputStream(aTarget);

			byte[] buf = new byte[10240];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}
	}
}

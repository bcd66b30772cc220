/*
 * Reads a whole file into a byte array sized from the file length, and deletes a file or directory
 * tree depth first.
 */
package com.ralrelix.assetreader.util;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils
{
	public static byte[] readFile(File file)
	{
		InputStream input = null;
		try
		{
			input = new FileInputStream(file);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		// The buffer is sized once from the file length cast to int, and the loop fills it from
		// the start.
		byte[] buffer = new byte[(int) file.length()];

		int offset = 0;
		int numRead = 0;
		try
		{
			// A read may return fewer bytes than asked, so offset adds up partial reads until the
			// buffer is full or read returns -1 at end of stream.
			while (offset < buffer.length
					&& (numRead = input.read(buffer, offset, buffer.length - offset)) >= 0)
			{
				offset += numRead;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Setting offset to -1 makes the following length check fail, so a failed read returns
			// null.
			offset = -1;
		}
		// Ensure all the bytes have been read in
		try
		{
			// A short or failed read is logged and null is returned instead of the buffer.
			if (offset < buffer.length)
			{
				int decoderSeed = com.radaee.util.c_2.a();
				throw new IOException(new StringBuilder()
						.append(com.radaee.util.c_2.a(decoderSeed * 4 % decoderSeed != 0
								? FirebaseInstanceId$1.subSequence(74, "\ud877\uded2")
								: "P{`zs8wuo<~qr0-'7!)?g:,+/l+'#5q", 51))
						.append(file.getName()).toString());
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			buffer = null;
		}
		try
		{
			input.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return buffer;
	}

	public static void deleteRecursively(File directory)
	{
		if (directory.isDirectory())
		{
			File[] children = directory.listFiles();
			for (File child : children)
			{
				deleteRecursively(child);
			}
		}

		// Children are deleted first because a directory can only be deleted once it is empty; the
		// result of delete is ignored.
		directory.delete();
	}
}

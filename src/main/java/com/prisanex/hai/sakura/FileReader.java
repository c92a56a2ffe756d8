package com.prisanex.hai.sakura;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset-backed file handle whose stream starts after a given number of leading bytes.
 */
public class FileReader extends FileHandle {
	private Context mContext;
	private String mFilePath;
	// Number of leading bytes of the asset to skip before the real data
	private int mSkip;

	public FileReader(String filePath, Context c, int skip) {
		super(filePath);
		mFilePath = filePath;
		mContext = c;
		mSkip = skip;
	}
	/**
	 * Returns null when the asset cannot be opened, and the error is only printed.
	 */
	public InputStream read() {
		InputStream is = null;
		try {
			is = mContext.getAssets().open(mFilePath);
			is.skip(mSkip);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 	is;
	}
}

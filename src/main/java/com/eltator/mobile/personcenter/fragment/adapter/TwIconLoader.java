/*
 * Fetches game icons for list rows through a file cache on external storage. load returns the
 * decoded file when it exists. Otherwise it starts a download with TwDownUtil and returns null at
 * once. When the bitmap arrives it is written as PNG and the adapter is asked to redraw, so the
 * next getView finds the file.
 */
package com.eltator.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.BaseAdapter;

import com.eltator.mobile.log.Log;
import com.eltator.mobile.netControl.TwDownUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 列表中的游戏图标，存在外部存储的 /EltatorDownload/<fileName>，个人中心的详情和弹窗从同一个文件读取
 */
class TwIconLoader {
	private static final String TAG = "TwIconLoader";

	/**
	 * 图标已存到本地时直接读取，否则下载并保存，保存后刷新列表
	 */
	static Bitmap load(Activity activity, final BaseAdapter adapter, String fileName, String url) {
		final File iconFile = new File(Environment.getExternalStorageDirectory() + "/EltatorDownload/" + fileName);
		if (iconFile.exists()) {
			return BitmapFactory.decodeFile(iconFile.getPath());
		}
		TwDownUtil.down(activity, null, TwDownUtil.TYPE_IMAGE, url, new TwDownUtil.OnDownCompelet() {
			@Override
			public void downCompelet(String url, Object object, int totalLength, Context context) {
				if (object != null) {
					try {
						// Creates the folder on the first save; PNG is lossless, so the quality
						// value of 100 has no effect.
						iconFile.getParentFile().mkdirs();
						FileOutputStream out = new FileOutputStream(iconFile);
						((Bitmap) object).compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						Log.e(TAG, "save icon : " + e.toString());
					}
				}
			}
		});
		return null;
	}
}

/*
 * Runs JSON or image downloads on a fixed pool of ten worker threads and hands each result to a
 * callback through the class's static handler. down() picks the TwHttpUtil fetch by type, reads
 * and clears that thread's response length, then posts the callback. The handler passed to down()
 * goes only to TwHttpUtil, which uses it for its early-exit message.
 */
package com.eltator.mobile.netControl;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TwDownUtil {

	public static final int TYPE_JSON = 0;
	public static final int TYPE_IMAGE = 1;

	public interface OnDownCompelet {
		public void downCompelet(String url, Object object, int totalLength,
				Context context);
	}

	private static ExecutorService es = Executors.newFixedThreadPool(10);
	/**
	 * new Handler() with no arguments binds to the looper of the thread that first loads this
	 * class, so callbacks run on that thread.
	 */
	static Handler handler = new Handler();

	// handler作为主线程与子线程交互的消息通道，结果统一通过类内的handler回调
	public static void down(final Context context, final Handler handler,
			final int type, final String url, final OnDownCompelet onDownCompelet) {

		es.execute(new Runnable() {

			@Override
			public void run() {
				Object obj = null;

				// A type other than TYPE_JSON or TYPE_IMAGE leaves obj null, and the callback
				// still fires with a null result.
				switch (type) {
				case TYPE_JSON:
					obj = TwHttpUtil.getJSON(url, handler, context);
					break;
				case TYPE_IMAGE:
					obj = TwHttpUtil.getBitmap(url, handler, context);
					break;
				}
				final Object result = obj;
				// Read here, on the thread that made this request, so it is this request's length; the
				// next request on this thread starts again from 0.
				final int totalLength = TwHttpUtil.mTotalLength.get();
				TwHttpUtil.mTotalLength.remove();
				TwDownUtil.handler.post(new Runnable() {

					@Override
					public void run() {
						onDownCompelet.downCompelet(url, result,
								totalLength, context);
					}
				});
			}
		});
	}
}

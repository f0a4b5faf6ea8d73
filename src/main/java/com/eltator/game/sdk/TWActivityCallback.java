/*
 * Defines the game Activity's lifecycle and system callbacks. TWSDK keeps one registered
 * implementation and forwards each same-named call to it only when one has been set, so a channel
 * can react to these events.
 */
package com.eltator.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏 Activity 生命周期，由 TWSDK 转给渠道
 */
public interface TWActivityCallback {

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onPause();

	public void onResume();

	public void onNewIntent(Intent intent);

	public void onStop();

	public void onDestroy();

	public void onRestart();

	public void onBackPressed();

	public void onConfigurationChanged(Configuration newConfig);

	public void onSaveInstanceState(Bundle outState);

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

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

	public void onNewIntent(Intent paramIntent);

	public void onStop();

	public void onDestroy();

	public void onRestart();

	public void onBackPressed();

	public void onConfigurationChanged(Configuration paramConfiguration);

	public void onSaveInstanceState(Bundle paramBundle);

	public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt);
}

/*
 * Wallpaper settings screen that also shows a DianJin offer banner and a button that opens the
 * DianJin offer wall. onCreate initializes the platform, places a blue banner in the ad container,
 * wires the button, and registers a listener that shows a toast when the wall opens or closes.
 * onDestroy tears the platform down.
 */
package com.prisanex.sakura;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.BannerColorConfig;

public class WallpaperSettingsActivity extends PreferenceActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//积分墙示例
		DianJinPlatform.initialize(this, 0, "YOUR_APP_KEY");
		setContentView(R.layout.main);
		
		// The main layout must hold a LinearLayout with this id, or addView below fails on null.
		LinearLayout xmlDefinePanel = findViewById(R.id.ad_container);
		BannerColorConfig colorConfig = new BannerColorConfig();
		colorConfig.setBackgroundColor(Color.BLUE);
		colorConfig.setDetailColor(Color.WHITE);
		colorConfig.setNameColor(Color.WHITE);
		colorConfig.setRewardColor(Color.WHITE);
		colorConfig.setBackgroundStyle(OfferBanner.BackgroundStyle.BLUE);
		OfferBanner offerBanner = new OfferBanner(this, 10000, OfferBanner.AnimationType.ANIMATION_PUSHLEFT, colorConfig);
		xmlDefinePanel.addView(offerBanner);
		
		Button showOfferBtn = findViewById(R.id.make_money);
		//进入积分墙
		showOfferBtn.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				DianJinPlatform.showOfferWall(WallpaperSettingsActivity.this, DianJinPlatform.Oriention.SENSOR);
			}
		});
			
		//监听积分墙的开关
		DianJinPlatform.setOfferWallStateListener(new OfferWallStateListener() {
					
			@Override
			public void onOfferWallState(int state) {	
				// State 1 shows the start message and state 0 the end message; any other value
				// shows nothing.
				switch (state) {
				case 0:
					Toast.makeText(WallpaperSettingsActivity.this, "推广墙结束", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(WallpaperSettingsActivity.this, "推广墙开始", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
	
	}
	
	@Override
	protected void onDestroy() {
		// Teardown runs before the superclass's onDestroy and pairs with the initialize call in
		// onCreate.
		DianJinPlatform.destroy();
		super.onDestroy();
	}
	
}

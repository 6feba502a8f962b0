/*
 * Home screen with four cards: open the session index, share a link to the app, watch a rewarded
 * video to turn ads off, and open the QR screen. Ad suppression is kept in TinyDB. A reward stores
 * an end time two hours ahead under "startTime" and sets "Disabled" true, and each onCreate clears
 * "Disabled" once the current time is past that end time. The interstitial is created and loaded
 * in onResume only while ads are enabled. Back asks for confirmation and shows that interstitial
 * before finishing if it is loaded.
 */
package ixmevio.biology.xinotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


	CardView mainMenu, share, adSkip, qrCode;
	TextView texthome;
	LinearLayout menus,textsplash;
	Animation frombottom;
	ImageView bgapp,clover;
	private InterstitialAd mInterstitialAd;
	TinyDB tinydb;
	ProgressDialog pd;
	private RewardedAd  rewardedAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_main);
		getSupportActionBar().hide();
		frombottom = AnimationUtils.loadAnimation(this,
				R.anim.frombottom);

		texthome = findViewById(R.id.texthome);
		menus = findViewById(R.id.menus);
		mainMenu = findViewById(R.id.mainMenu);
		mainMenu.setOnClickListener(this);
		share = findViewById(R.id.share);
		share.setOnClickListener(this);
		adSkip = findViewById(R.id.adSkip);
		adSkip.setOnClickListener(this);
		qrCode = findViewById(R.id.qrCode);
		qrCode.setOnClickListener(this);
		tinydb = new TinyDB(this);
		// One progress dialog is reused for every rewarded load: shown when the user agrees,
		// dismissed in both the loaded and the failed callback.
		pd = new ProgressDialog(this);
		pd.setMessage("Loading");
		// Created up front so the first agreement has an ad object to load.
		rewardedAd = new RewardedAd(this,
				getResources().getString(R.string.rewards_ad_unit_id));

		// The default of -1 means a device that never earned a reward always gets the flag
		// cleared; since this check runs only in onCreate, ads stay off past the end time until
		// the activity is created again.
		if (new Date().getTime() > tinydb.getLong("startTime", -1)) {
			tinydb.putBoolean("Disabled", false);
		}

	}

	public void onClick(View v) {

		if (v.getId() == R.id.mainMenu) {
			startActivity(new Intent(this, IndexActivity.class));

		} else if (v.getId() == R.id.share) {
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			String shareBody = "Hey check out my app at: " + getString(R.string.app_link);

			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
		} else if (v.getId() == R.id.adSkip) {

			new AlertDialog.Builder(this)
					.setTitle(
							"Watch a video ad and disable ads for 2 hours")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {
									// Loading starts only after the user taps Yes, so the dialog
									// covers the wait until one of the load callbacks runs.
									pd.show();

									RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
										@Override
										public void onRewardedAdLoaded() {
											pd.dismiss();
											RewardedAdCallback adCallback = new RewardedAdCallback() {
												@Override
												public void onRewardedAdOpened() {
												}

												@Override
												public void onRewardedAdClosed() {
												}

												@Override
												public void onUserEarnedReward(
														RewardItem reward) {
													// 7200000 ms is two hours: a reward at time
													// 1,000,000 stores 8,200,000, and onCreate clears
													// the flag once the clock passes that.
													long currentTime = new Date().getTime();

													long endTime = currentTime + 7200000;

													tinydb.putLong("startTime", endTime);

													tinydb.putBoolean("Disabled", true);
													Toast.makeText(MainActivity.this, "great",
															Toast.LENGTH_SHORT).show();

												}

												@Override
												public void onRewardedAdFailedToShow(int errorCode) {

												}
											};


												// Of the ad callbacks above, only the earned reward
												// changes state; opening, closing and show failures
												// do nothing.
												rewardedAd.show(MainActivity.this, adCallback);
												// A rewarded ad serves once; the next tap loads a new one.
												rewardedAd = new RewardedAd(MainActivity.this,
														getResources().getString(R.string.rewards_ad_unit_id));

										}

										@Override
										public void onRewardedAdFailedToLoad(int errorCode) {

											// A failed load only hides the dialog; the same ad
											// object stays in the field for the next attempt.
											pd.dismiss();
										}
									};

									rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

								}
							})
					.setNegativeButton("No", null)
					.show();

		} else if (v.getId() == R.id.qrCode) {
			startActivity(new Intent(this, QRActivity.class));

		}



	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back, so the activity closes only through the dialog's Yes path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("Are you sure you want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int id) {

									// The interstitial only exists when ads are enabled
									if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

										// The listener is attached after show and calls finish on
										// close, so the app exits only once the ad is dismissed.
										mInterstitialAd.show();

										mInterstitialAd.setAdListener(new AdListener() {
											public void onAdClosed() {

												finish();
											}
										});

									} else {

										finish();
									}


								}
							})
					.setNegativeButton("No", null)
					.show();


			return true;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}



	/**
	 * A new interstitial is created and loaded on every resume while ads are enabled, replacing
	 * the previous one; while disabled, the field is left as it was, null if no resume since
	 * creation had ads enabled.
	 */
	protected void onResume() {
		super.onResume();

		if (!tinydb.getBoolean("Disabled")) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}

	}
}

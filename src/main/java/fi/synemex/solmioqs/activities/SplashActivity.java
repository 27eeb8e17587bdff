/*
 * Plays a full-screen splash video, then opens NewLoginActivity. onCreate fixes the orientation:
 * landscape on tablets or on one device model, portrait otherwise. It then picks a video resource
 * for the current orientation and starts loading it. The prepared listener starts playback, and
 * the completion listener moves on to login and finishes this screen.
 */
package fi.synemex.solmioqs.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import fi.solmiokassa.restaurant.R;

public class SplashActivity extends AppCompatActivity {
	VideoView videoView;
	private Uri videoUri;
	View startScreen;

	private void loadVideo() {
		videoView.setVisibility(View.VISIBLE);
		videoView.setVideoURI(videoUri);
	}

	private void onVideoPrepared(MediaPlayer mp) {
		videoView.setVisibility(View.VISIBLE);
		videoView.start();
	}

	private void onVideoCompleted(MediaPlayer mp) {
		// A completion that arrives after finish() has been called does not start login a second
		// time.
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, NewLoginActivity.class);
		// Opens login without a window transition animation.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Requests a 32-bit RGBA pixel format for the window once it is attached.
		window.setFormat(PixelFormat.RGBA_8888);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		boolean isTablet = getResources().getBoolean(R.bool.isTablet);

		// Build.MODEL is compared with an exact, case-sensitive equals.
		if (isTablet || Build.MODEL.equals("CHD6800")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_splash);

		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		startScreen = findViewById(R.id.startScreen);

		videoView = findViewById(R.id.videoView);
		int orientation = getResources().getConfiguration().orientation;
		// If the orientation is neither portrait nor landscape, videoUri stays null when loadVideo
		// passes it to the view.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131820551");
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131820550");
		}
		videoView.setOnPreparedListener(mp -> this.onVideoPrepared(mp));
		videoView.setOnCompletionListener(mp -> this.onVideoCompleted(mp));
		loadVideo();
	}
}

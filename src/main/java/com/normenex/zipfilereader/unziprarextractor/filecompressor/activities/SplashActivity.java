/*
 * Shows the splash layout full screen for two seconds, then opens StarterActivity and finishes.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import app.archive.ui.PreferenceStore;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {

    public PreferenceStore prefsStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        prefsStore = new PreferenceStore(this);
        // Full screen hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Move on from the splash screen after a short delay
        (new Handler()).postDelayed(() -> {
            startActivity(new Intent(this, StarterActivity.class));
            // finish() takes the splash off the back stack; the no-argument Handler posts to the
            // main looper because onCreate runs on it.
            finish();
        }, 2000L);
    }


}

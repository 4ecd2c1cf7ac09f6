/*
 * Shows a full-screen splash that moves on by itself 2.5 seconds after each resume. If the device
 * is online it first sets up ads and opens MainActivity; otherwise it opens WifiActivity. Tapping
 * the privacy policy text cancels the move and opens a browser page, or WifiActivity when offline.
 * The timer starts again when the user comes back.
 */
package com.evletra.yvcollectiontoys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletra.yvcollectiontoys.Advertisement.Admob;
import com.evletra.yvcollectiontoys.Device.HardWare;

public class LoginActivity extends AppCompatActivity {
    public Context context;
    // true while the splash screen is still allowed to move on by itself
    public boolean leaveByTimer;
    public TextView PrivacyPolicyTextView;
    // holds the timed move-on; onPause removes it and onResume posts it again
    public Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fully qualified because the bare name System would refer to java.lang.System.
        com.evletra.yvcollectiontoys.Device.System.initialization(this);
        // Reset on every resume, so coming back from the privacy link starts the timed move again.
        leaveByTimer=true;
        PrivacyPolicyTextView=findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveByTimer=false;
                if(HardWare.isDeviceConnectedToInternet(context))
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-vendor.example/privacypolicy.html"));
                    startActivity(browserIntent);
                }
                else
                {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Set before the delayed task or any click can run, and both of those use context.
        context=this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(leaveByTimer)
                {
                    if(HardWare.isDeviceConnectedToInternet(context))
                    {
                        // Ads are set up only on the connected path, just before MainActivity
                        // opens.
                        Admob.init(context);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(context, WifiActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 2500);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending move so it can't fire while another activity is in front.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Finishes the splash when it stops for any reason other than the privacy tap, for example
        // after the timed move or when the user leaves before 2.5 s. After the tap it stays open,
        // so the user comes back to it.
        if(leaveByTimer)
            finish();
    }
}

/*
 * Splash screen that counts down on the time_jump view and then opens MainUI, or opens it at once
 * when that view is tapped; both paths cancel the pending tick and finish this activity.
 */
package com.weldatra.eg.buyer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.utils.UIUtils;

import org.xutils.view.annotation.ViewInject;

public class TimesSplashActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.time_jump)
    private TextView time;
    private long remainingTime = 3;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_times_splash);
        time = (TextView) findViewById(R.id.time_jump);
        mHandler.postDelayed(runnable, 1000);
        time.setOnClickListener(this);
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is shown before it is decremented, so starting from 3 the view reads 3, 2,
            // 1, 0 on ticks one second apart, and the fourth tick, about four seconds after
            // onCreate, opens MainUI.
            time.setText(remainingTime % 60 + "");
            if (remainingTime > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(runnable);
                UIUtils.openActivity(TimesSplashActivity.this, MainUI.class);
                finish();
            }
            remainingTime--;
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_jump:
                mHandler.removeCallbacks(runnable);
                UIUtils.openActivity(TimesSplashActivity.this, MainUI.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so a closed splash cannot open MainUI later.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}

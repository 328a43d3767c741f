package com.zalreza.flashlight.pages;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalreza.flashlight.CustomApplication;

import commonlib.rate.RateManager;

/**
 * Base of the app's activities: binds the views of the content it sets, and puts a banner into
 * getBannerAdContainer when the banner is enabled and ads are not blocked. The banner is a plain
 * stand-in view for the ad network's.
 */
public class DefaultBannerAdActivity extends Activity {
    Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        ViewGroup container = getBannerAdContainer();
        if (isBannerAdEnabled() && container != null && !RateManager.peekInstance().isAdBlocked()) {
            TextView banner = new TextView(this);
            banner.setText(CustomApplication.bannerAdUnitId);
            container.addView(banner);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected boolean isBannerAdEnabled() {
        return true;
    }

    protected ViewGroup getBannerAdContainer() {
        return null;
    }

    protected void showMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}

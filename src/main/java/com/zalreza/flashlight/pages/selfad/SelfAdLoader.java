package com.zalreza.flashlight.pages.selfad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalreza.flashlight.R;

/**
 * Loads the self ad, the maker's own promotion, and shows it once.
 */
public class SelfAdLoader {
    static String title;
    static String message;

    public static void load(Context context) {
        title = context.getString(R.string.self_ad_title);
        message = context.getString(R.string.self_ad_message);
    }

    /**
     * Shows the promotion with an exit button wired to exitListener, when the self ad is enabled,
     * loaded and not yet shown.
     */
    public static boolean showSelfAd(Activity activity, View.OnClickListener exitListener) {
        if (!SelfAdManager.enabled || message == null || SelfAdManager.shown) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.self_ad_exit, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(exitListener);
        SelfAdManager.shown = true;
        return true;
    }
}

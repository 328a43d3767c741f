/*
 * Decides when to show a rating or feedback prompt from launch and use counters kept in the
 * private preferences file "key_filtre_rt", and handles the dialogs' button choices. Hosts call
 * recordLaunch on each start and recordUse on each use; recordUse counts the use and calls
 * maybeShowRate, which checks the launch and use tables, the device region and the time since the
 * first launch. The button listeners call back into onAdBlockAccepted, onFeedbackChosen and
 * onStoreChosen, which open the store or a mail app and set "rted", after which no dialog is shown
 * again.
 */
package commonlib.rate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RateManager {

	/**
	 * Built from the first Context passed to getInstance; later contexts are ignored, and
	 * peekInstance returns null until then.
	 */
	private static RateManager instance = null;
	/**
	 * These texts and feedbackEmail are read when a dialog or toast is built, so they need to be
	 * set before recordUse can show one.
	 */
	public String title;
	public String rateButton;
	public String laterButton;
	public String feedbackMessage;
	public String feedbackButton;
	public String rateMessage;
	public String storeNotFoundText;
	public String mailNotFoundText;
	public String feedbackEmail;
	private SharedPreferences prefs;
	/**
	 * Static, so once any dialog has been shown it stays true for the rest of the process.
	 */
	private static boolean dialogShown = false;

	public RateManager(Context c) {
		prefs = c.getSharedPreferences("key_filtre_rt", Context.MODE_PRIVATE);
	}

	public static boolean isDialogShown() {
		return dialogShown;
	}

	/**
	 * Incremented on every launch after the first and never rolled back, unlike launchcnt.
	 */
	public int getRealLaunchCount () {
		return prefs.getInt("real_launch_count", 0);
	}

	public static RateManager getInstance(Context c) {
		if (instance == null) {
			instance = new RateManager(c);
		}
		return instance;
	}


	public static RateManager peekInstance() {
		return instance;
	}


    /**
     * Takes launchcnt and use_count; for example (5,3) is true, (5,5) is false, and any launch
     * other than 1, 2, 5 or 10 is false.
     */
    public static boolean isRateEligible(int launchCount, int useCount ) {
		switch (launchCount) {
		case 1: if (useCount==3||useCount==5) return true;  break;
		case 2: if (useCount==3||useCount==5) return true;  break;
		case 5: if (useCount==1||useCount==3) return true;  break;
		case 10: if (useCount==1||useCount==3) return true; break;
		}
		return false;
	}

	/**
	 * Differs from isRateEligible only on launches 1 and 2, where uses 2 and 4 qualify instead of
	 * 3 and 5.
	 */
	public static boolean isAdEligible(int launchCount, int useCount ) {
		switch (launchCount) {
		case 1: if (useCount==2||useCount==4) return true;  break;
		case 2: if (useCount==2||useCount==4) return true;  break;
		case 5: if (useCount==1||useCount==3) return true;  break;
		case 10: if (useCount==1||useCount==3) return true; break;
		}
		return false;
	}



	public static boolean isOlderThan30Min(long firstLaunch) {
		// 30000 ms × 60 = 1,800,000 ms, thirty minutes; with firstin still 0 the difference is the
		// whole epoch time, so this is true.
		return System.currentTimeMillis() - firstLaunch > (30000l * 60l);
	}


	// Raw UTC offset between -6 and -9 hours, excluding Portuguese and Spanish speakers.
	public static boolean isTargetRegion() {
		// Integer division truncates toward zero, so a -5:30 offset gives -5 and fails the range
		// check; the raw offset leaves out daylight saving.
		int hour = (TimeZone.getDefault().getRawOffset() / 3600000);
		if (hour < -5 && hour > -10) {
			String localeLanguage = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
			if (localeLanguage.indexOf("pt") != 0 && localeLanguage.indexOf("es") != 0) { return true; }
		}
		return false;
	}


    public static boolean isEligibleRegion() {
        // Combined with isTargetRegion in maybeShowRate, the check reduces to isTargetRegion() ||
        // !isExcludedLocale().
        return !isTargetRegion() && !isExcludedLocale();
    }



	public static boolean isExcludedLocale() {
		Locale locale = Locale.getDefault();
		String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
		String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
		// Prefix checks on the lowercased codes, for example country "in" or language "hi" marks
		// the locale as excluded.
		boolean isRussian = country.indexOf("ru")==0 || language.indexOf("ru")==0;
		boolean isIndian = country.indexOf("in")==0 || language.indexOf("hi")==0;
		if (isRussian||isIndian) { return true; }
		return false;
	}

	public boolean isAdBlocked() {
		return prefs.getBoolean("adblk2", false);
	}

	public void recordLaunch() {
		SharedPreferences.Editor editor = prefs.edit();
		// A zero firstin marks the very first launch: only its time is stored, and launchcnt
		// starts counting from the next launch.
		if (0 == prefs.getLong("firstin", 0)) {
			editor.putLong("firstin", System.currentTimeMillis());
			editor.apply();
		} else {
			prefs.edit().putInt("real_launch_count", prefs.getInt("real_launch_count", 0)+1).apply();
			int lc = prefs.getInt("launchcnt", 0);
			editor.putInt("launchcnt", ++lc);
			editor.apply();
			// Only for launchcnt 2 to 11; for example, going from 4 to 5, launch 4 is no
			// milestone, so use_count resets to 0, while a rolled-back launch keeps its use_count.
			if (1 < lc && lc < 12) {
				// A milestone launch whose dialog was never shown is counted again.
				if (isMilestoneLaunch(lc - 1) && !prefs.getBoolean("show_dlg_previous", false)) {
					editor.putInt("launchcnt", --lc);
					editor.apply();
				} else {
					prefs.edit().putInt("use_count", 0).apply();
				}
			}
			// Cleared on every later launch, so the flag only reflects whether a dialog was shown
			// during the previous launch.
			prefs.edit().putBoolean("show_dlg_previous", false).apply();
		}
	}



	public static boolean isMilestoneLaunch(int i) {
		return 1==i || 2==i || 5==i || 10==i;
	}


	public void recordUse(Activity activity) {
		// launchcnt is 0 throughout the first launch, so uses are counted only from the second
		// launch on.
		if (prefs.getInt("launchcnt", 0) != 0) {
			int uc = prefs.getInt("use_count", 0);
			prefs.edit().putInt("use_count", ++uc).apply();
			maybeShowRate(activity);
		}
	}

	public void maybeShowRate(Activity activity) {
		// Set by markRated from openStore and sendFeedbackEmail, this stops all further prompts.
		if (prefs.getBoolean("rted", false)) return;
		int lc = prefs.getInt("launchcnt", 0);
		if (lc > 10) return;
		int uc = prefs.getInt("use_count", 0);
		long firstIn = prefs.getLong("firstin", 0);
        Log.d("RateManager", String.format("l:%d,u:%d,in 30m:%s", lc, uc, !isOlderThan30Min(firstIn) ? "true" : "false"));
        // Only a locale excluded by isExcludedLocale outside the target offsets reaches the else
        // branch and its isAdEligible table.
        if(isTargetRegion()|| isEligibleRegion()) {
            if (isRateEligible(lc, uc)) {
                // Within thirty minutes of firstin the feedback dialog is shown instead of the
                // rate dialog.
                if (isOlderThan30Min(firstIn)) {
                    showRateDialog(activity);
                } else {
                    showFeedbackDialog(activity);
                }
            }
        }else if(isAdEligible(lc, uc)){
            showFeedbackDialog(activity);
        }




	}

	private void markDialogShown() {
		prefs.edit().putBoolean("show_dlg_previous", true).apply();
	}

	private void showRateDialog(Activity activity) {
		// show_dlg_previous is set before showing, so the next recordLaunch does not roll this
		// milestone back.
		dialogShown = true;
		markDialogShown();
		// The negative button has no listener, so choosing it only closes the dialog and stores
		// nothing.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(rateMessage).setPositiveButton(rateButton, DisableClickListener.create(this, activity)).setNegativeButton(laterButton, null).show();
	}

	final void onAdBlockAccepted(Activity activity, DialogInterface dialog, int which) {
		openStore(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("adblk2", true);
		// commit writes synchronously, after openStore has already set "rted".
		editor.commit();
		dialog.dismiss();
	}

	private void showFeedbackDialog(Activity activity) {
		dialogShown = true;
		markDialogShown();
		new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(feedbackMessage).setNeutralButton(feedbackButton, FeedbackClickListener.create(this, activity))
				.setPositiveButton(rateButton, StoreClickListener.create(this, activity))
				.setNegativeButton(laterButton, null).show();
	}

	final void onFeedbackChosen(Activity activity, DialogInterface dialog, int which) {
		sendFeedbackEmail(activity, feedbackEmail);
		dialog.dismiss();
	}

	final void onStoreChosen(Activity activity, DialogInterface dialog, int which) {
		openStore(activity);
		dialog.dismiss();
	}


	public void openStore(Context context) {
		// "rted" is set before the lookup, so it holds even when no store app or browser is found.
		markRated();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		// Prefer the Play Store app when it can handle the market link.
		for (int j=0; j < list.size(); j++) {
			// Pinning the class sends the market link to the Play Store app even when other apps
			// also resolve it.
			if (list.get(j).activityInfo.packageName.equals("com.android.vending")) {
				Intent toStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
				toStore.setClassName(list.get(j).activityInfo.packageName, list.get(j).activityInfo.name);
				context.startActivity(toStore);
				return;
			}
		}

		// Without the Play Store app the same page opens as a web link, and a toast shows if
		// nothing can open that either.
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
		if (pm.queryIntentActivities(webIntent, PackageManager.MATCH_ALL).size() > 0) {
			context.startActivity(webIntent);
		} else {
			Toast.makeText(context, storeNotFoundText, Toast.LENGTH_LONG).show();
		}
	}

	private void markRated() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("rted", true);
		editor.apply();
	}

	public void sendFeedbackEmail(Context context, String email) {
		// As in openStore, "rted" is set whether or not a mail app is found.
		markRated();
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + email));
		PackageManager pm = context.getPackageManager();
		if (pm.queryIntentActivities(intent, PackageManager.MATCH_ALL).size() > 0) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, mailNotFoundText, Toast.LENGTH_LONG).show();
		}
	}
}

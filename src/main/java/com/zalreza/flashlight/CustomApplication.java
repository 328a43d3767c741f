/*
 * Sets up process-wide services once in onCreate: it chains itself in as the default crash
 * handler, fills the rate dialog texts and records a launch, sets up interstitial ads unless the
 * rate manager reports them blocked, loads the self ad on an Rx IO thread and starts Flurry. The
 * self-ad load runs through SelfAdOnSubscribe into loadSelfAd, whose single null item ends in
 * onDone and whose errors end in logError. Flurry calls back into onSessionStarted, which forwards
 * to ScreenWakeController.
 */
package com.zalreza.flashlight;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import butterknife.ButterKnife;

import com.zalreza.flashlight.core.config.AppInitializer;
import com.zalreza.flashlight.core.screen.ScreenWakeController;
import com.zalreza.flashlight.pages.selfad.SelfAdLoader;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import commonlib.ads.AdManager;
import commonlib.ads.AdUnitConfig;
import commonlib.rate.RateManager;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CustomApplication extends Application implements FlurryAgentListener, Thread.UncaughtExceptionHandler {

    /**
     * Passed as the key to FlurryAgent.Builder.build in onCreate.
     */
    public static String flurryApiKey = "..";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Copied into the rate manager's feedbackEmail by configureRateDialog.
     */
    public static String supportEmail = "support@mail.example";

    /**
     * The default handler that was in place before onCreate; uncaughtException forwards to it, and
     * it is null if none was set.
     */
    private Thread.UncaughtExceptionHandler systemHandler;

    /**
     * Sets every text of the rate dialog from the given context's string resources, plus the
     * feedback address; onCreate calls it before recordLaunch.
     */
    void configureRateDialog(RateManager rateManager, Context context){
        rateManager.title = context.getString(R.string.app_name);
        rateManager.rateButton = context.getString(R.string.rt_rt);
        rateManager.laterButton = context.getString(R.string.rt_cancel);
        rateManager.feedbackMessage = context.getString(R.string.rt_message);
        rateManager.feedbackButton = context.getString(R.string.rt_fb);
        rateManager.rateMessage = context.getString(R.string.rt_message2);
        rateManager.storeNotFoundText = context.getString(R.string.no_google_play_app);
        rateManager.mailNotFoundText = context.getString(R.string.no_sending_emails_app);
        rateManager.feedbackEmail = supportEmail;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this class as the default handler, so any thread without its own handler ends
        // up in uncaughtException, which logs and hands on to the handler it replaced.
        systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        ButterKnife.setDebug(false);
        AppInitializer.init(getApplicationContext());

        RateManager rateManager = RateManager.getInstance(getApplicationContext());

        configureRateDialog(rateManager, getApplicationContext());
        rateManager.recordLaunch();

        // When the rate manager reports ads as blocked, AdManager is not initialised here at all.
        if(!rateManager.isAdBlocked()) {
            AdManager.getInstance().init(AdUnitConfig.create(this, interstitialAdUnitId).build());
        }

        // subscribeOn moves loadSelfAd, and so SelfAdLoader.load, off the main thread; an
        // exception thrown while loading is routed by Rx to ErrorAction and so to logError.
        Observable.create(SelfAdOnSubscribe.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(CompletedAction.get(), ErrorAction.get());

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withListener(this)
                .build(this, flurryApiKey);

    }

    /**
     * Emits exactly one null and then completes, so CompletedAction runs once per subscription; if
     * load throws, neither call is reached.
     */
    final void loadSelfAd(Subscriber subscriber) {
        SelfAdLoader.load(getApplicationContext());
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    static void onDone(Void noopValue) {
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onTerminate() {
        FlurryAgent.onEndSession(getApplicationContext());
        super.onTerminate();
    }

    @Override
    public void onSessionStarted() {
        ScreenWakeController.onSessionStarted();
    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the thread name at debug level, prints the stack trace, then hands on to the
        // system's handler, which ends the process.
        Log.d("CustomApplication", thread.getName());
        ex.printStackTrace();
        // If no handler existed before onCreate, the exception is only printed and nothing further
        // is called.
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, ex);
        }
    }

}

/*
 * Dialog button listener that passes every click, with the activity captured when create is
 * called, to RateManager.onFeedbackChosen; RateManager attaches it to the neutral button of its
 * feedback dialog.
 */
package commonlib.rate;

import android.app.Activity;
import android.content.DialogInterface;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
    private final RateManager rateManager;
    private final Activity activity;

    private FeedbackClickListener(RateManager rateManager, Activity activity) {
        this.rateManager= rateManager;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RateManager rateManager, Activity activity) {
        return new FeedbackClickListener(rateManager, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateManager.onFeedbackChosen(activity, dialog, which);
    }
}

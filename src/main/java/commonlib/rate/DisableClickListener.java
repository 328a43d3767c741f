/*
 * Dialog button listener that passes every click, with the activity captured when create is
 * called, to RateManager.onAdBlockAccepted; RateManager attaches it to the positive button of its
 * rate dialog.
 */
package commonlib.rate;

import android.app.Activity;
import android.content.DialogInterface;

final class DisableClickListener implements DialogInterface.OnClickListener {
    private final RateManager rateManager;
    private final Activity activity;

    private DisableClickListener(RateManager rateManager, Activity activity) {
        this.rateManager= rateManager;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RateManager rateManager, Activity activity) {
        return new DisableClickListener(rateManager, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateManager.onAdBlockAccepted(activity, dialog, which);
    }
}

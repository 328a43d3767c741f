/*
 * Dialog button listener that passes every click, with the activity captured when create is
 * called, to RateManager.onStoreChosen; RateManager attaches it to the positive button of its
 * feedback dialog.
 */
package commonlib.rate;

import android.app.Activity;
import android.content.DialogInterface;

final class StoreClickListener implements DialogInterface.OnClickListener {
    private final RateManager rateManager;
    private final Activity activity;

    private StoreClickListener(RateManager rateManager, Activity activity) {
        this.rateManager= rateManager;
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RateManager rateManager, Activity activity) {
        return new StoreClickListener(rateManager, activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rateManager.onStoreChosen(activity, dialog, which);
    }
}

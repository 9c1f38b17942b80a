package app.bootstrap;

import android.view.View;

import com.dalnorix.icook.PolicyActivity;
import com.dalnorix.icook.utils.ICookUtils;

/**
 * Click handler for the policy screen: id 0 opens the privacy page,
 * any other id records the agreement and closes the activity.
 */
public final class PolicyClickListener implements View.OnClickListener {

    public final PolicyActivity activity;
    public final int id;

    public PolicyClickListener(PolicyActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Only id 0 opens the page; every other id takes the agreement path.
        switch (id) {
            case 0:
                ICookUtils.INSTANCE.openUrl(activity, "https://newsroom.example/privacy");
                break;
            default:
                // apply() writes the flag asynchronously, so finish() does not wait for the disk
                // write.
                activity.getPreferenceStore().getPreferences().edit().putBoolean("hasAgreePolicyPage", true).apply();
                activity.finish();
                break;
        }
    }
}

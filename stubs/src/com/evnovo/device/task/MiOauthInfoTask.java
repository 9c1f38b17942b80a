// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers in
// MiDeviceManager.accountLogin: waits for the Xiaomi OAuth result and turns it into a MiAccount. Sign-in is
// unavailable in this build (see the openauth stand-in), so the account comes back without a People and the caller
// reports the login failed.
package com.evnovo.device.task;

import android.os.AsyncTask;

import com.evnovo.device.bean.MiAccount;
import com.miot.common.people.People;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

public class MiOauthInfoTask extends AsyncTask<XiaomiOAuthFuture, Void, Object> {
    private final long appId;

    public MiOauthInfoTask(long appId) {
        this.appId = appId;
    }

    @Override
    protected Object doInBackground(XiaomiOAuthFuture... futures) {
        MiAccount account = new MiAccount();
        try {
            XiaomiOAuthResults results = (XiaomiOAuthResults) futures[0].getResult();
            if (results != null && !results.hasError()) {
                account.setPeople(new People("", "", "", results.getAccessToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    @Override
    protected void onPostExecute(Object account) {
    }
}

// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers in
// MiDeviceManager.open: opens the MIoT service (the in-memory stand-in needs no set-up) and returns its result code,
// 0 for success.
package com.evnovo.device.task;

import android.os.AsyncTask;

public class MiotOpenTask extends AsyncTask<Object, Void, Object> {
    @Override
    protected Object doInBackground(Object... params) {
        return 0;
    }

    @Override
    protected void onPostExecute(Object ret) {
    }
}

// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers in
// MiDeviceManager.close: closes the MIoT service and returns its result code, 0 for success.
package com.evnovo.device.task;

import android.os.AsyncTask;

public class MiotCloseTask extends AsyncTask<Object, Void, Object> {
    @Override
    protected Object doInBackground(Object... params) {
        return 0;
    }

    @Override
    protected void onPostExecute(Object ret) {
    }
}

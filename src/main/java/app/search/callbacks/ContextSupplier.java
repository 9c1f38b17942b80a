/*
 * Lazy supplier keyed by mode: mode 0 delegates to SearchHomeController with the held context, and
 * the other modes resolve a DataStore file from a fixed relative name, pass it to the companion's
 * b, and return that file.
 */
package app.search.callbacks;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import com.google.firebase.sessions.FirebaseSessionsComponent$MainModule$Companion;
import com.dalnorix.icook.search.SearchHomeController;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final int mode;
    public final Context context;

    public ContextSupplier(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        File dataStoreFile;
        // Mode 1 yields the session-configs store file, while mode 2 and any other value reach
        // default and yield the session-data store file.
        switch (mode) {
            case 0:
                return SearchHomeController.startSearchAuthorActivity(context);
            case 1:
                File file = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
                FirebaseSessionsComponent$MainModule$Companion.b(file);
                return file;
            default:
                dataStoreFile = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
                FirebaseSessionsComponent$MainModule$Companion.b(dataStoreFile);
                return dataStoreFile;
        }
    }
}

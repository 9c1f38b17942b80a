package db.driver;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a connection from the driver wrapper for the stored name. Mode 0 marks it query-only;
 * any other mode returns it as opened.
 */
public final class ReadOnlyConnectionSupplier implements Function0 {
    public final int mode;
    public final BaseRoomConnectionManager.DriverWrapper driver;
    public final String name;

    public ReadOnlyConnectionSupplier(BaseRoomConnectionManager.DriverWrapper driverWrapper, String str, int i) {
        this.mode = i;
        this.driver = driverWrapper;
        this.name = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        String str = this.name;
        BaseRoomConnectionManager.DriverWrapper driverWrapper = this.driver;
        switch (i) {
            case 0:
                SQLiteConnection aSQLiteConnection = driverWrapper.a(str);
                SQLite.a(aSQLiteConnection, "PRAGMA query_only = 1");
                return aSQLiteConnection;
            default:
                return driverWrapper.a(str);
        }
    }
}

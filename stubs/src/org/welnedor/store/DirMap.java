// Stands in for org.welnedor.store.DirMap (renamed vendor library, not served): the directory a
// JSONObjDir keeps its files in.
package org.welnedor.store;

import java.io.File;

public class DirMap {
    public File directory;
}

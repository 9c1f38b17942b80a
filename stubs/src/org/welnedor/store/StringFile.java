// Stands in for org.welnedor.store.StringFile (renamed vendor library, not served): the file a
// JSONArryFile reads its text from.
package org.welnedor.store;

import java.io.File;

public class StringFile {
    public File file;
}

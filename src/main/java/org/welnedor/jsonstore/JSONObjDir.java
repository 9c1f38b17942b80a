/*
 * Holds a directory in a DirMap and hands out JSONArryFile objects for named files inside it.
 */
package org.welnedor.jsonstore;

import java.io.File;

import org.welnedor.store.DirMap;
import org.welnedor.store.StringFile;

public class JSONObjDir {
    public final DirMap dirMap;

    public JSONObjDir(File directory) {
        DirMap obj = new DirMap();
        obj.directory = directory;
        dirMap = obj;
    }

    /** The JSON array file [name] in this directory. */
    public JSONArryFile getArrayFile(String name) {
        // Only the path is built here, and nothing touches the disk until load or write is called
        // on the returned object.
        StringFile stringFile = new StringFile();
        stringFile.file = new File(dirMap.directory, name);
        JSONArryFile arrayFile = new JSONArryFile();
        arrayFile.file = stringFile;
        return arrayFile;
    }
}

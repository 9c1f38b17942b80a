package org.welnedor.jsonstore;

import java.io.File;

import org.welnedor.store.DirMap;

public class JSONObjDir {
    public final DirMap dirMap;

    public JSONObjDir(File directory) {
        // Each JSONObjDir owns its own new DirMap bound to the given directory.
        DirMap obj = new DirMap();
        obj.directory = directory;
        dirMap = obj;
    }
}

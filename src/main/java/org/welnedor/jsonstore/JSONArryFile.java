/*
 * Reads and writes a JSON array stored as text in the file held by a StringFile. load streams the
 * whole file into a string in 4096-character chunks and parses it, while write replaces the file
 * with the array's string form. Both open the file again on each call, so the file field must be
 * set before either is used.
 */
package org.welnedor.jsonstore;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.io.output.StringBuilderWriter;
import org.welnedor.store.StringFile;

public class JSONArryFile {
    public StringFile file;

    // An unreadable file yields an empty array, unparsable content yields null.
    public final JSONArray load() {
        String str;
        StringFile stringFile = this.file;
        // getClass() is called only so that a null file throws NullPointerException before any
        // stream is opened.
        stringFile.getClass();
        // Both streams are closed by try-with-resources, and the reader decodes with the platform
        // default charset.
        try (FileInputStream fileInputStream = new FileInputStream(stringFile.file);
             Reader inputStreamReader = new InputStreamReader(fileInputStream)) {
            StringBuilderWriter stringBuilderWriter = new StringBuilderWriter();
            char[] cArr = new char[4096];
            while (true) {
                int readCharacters = inputStreamReader.read(cArr);
                if (-1 == readCharacters) {
                    break;
                }
                stringBuilderWriter.write(cArr, 0, readCharacters);
            }
            str = stringBuilderWriter.getBuilder().toString();
        } catch (Exception e) {
            str = null;
        }
        try {
            // For example, a file holding [1,2] yields a two-element array, while a file holding
            // {} makes the JSONArray constructor throw and load return null.
            return str != null ? new JSONArray(str) : new JSONArray();
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // Replaces the file's content with the array; a null array leaves the file as it is.
    public final void write(JSONArray array) {
        if (array == null) {
            return;
        }
        // FileOutputStream truncates existing content before writing, and an IOException while
        // opening, writing or closing is rethrown unchecked.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file.file))) {
            writer.write(array.toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

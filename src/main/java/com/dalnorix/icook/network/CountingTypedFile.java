/*
 * Streams a file into a Retrofit request body in 4096-byte chunks. Before each chunk is written,
 * it reports the running byte total to a ProgressListener.
 */
package com.dalnorix.icook.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import lombok.SneakyThrows;
import retrofit.mime.TypedFile;

public class CountingTypedFile extends TypedFile {

    private static final int BUFFER_SIZE = 4096;
    private final ProgressListener listener;

    public interface ProgressListener {

        /**
         * num is the running total so far, not the size of the last chunk.
         */
        void transferred(long num);
    }

    public CountingTypedFile(String mimeType, File file, ProgressListener listener) {

        super(mimeType, file);
        this.listener = listener;
    }

    @Override
    @SneakyThrows
    public void writeTo(OutputStream out) throws FileNotFoundException {

        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(this.file());

        try {
            long transferred = 0;
            int read;

            while ((read = in.read(buffer)) != -1) {
                transferred += read;

                // The total is reported before the chunk is written. A 10000-byte file reports
                // 4096, 8192, then 10000.
                listener.transferred(transferred);
                out.write(buffer, 0, read);
            }

        } finally {
            // The finally block closes the input file even when a write throws.
            in.close();
        }

    }


}

// Stand-in for androidx.media3:media3-transformer, which no registry here serves.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public final int errorCode = ERROR_CODE_IO_UNSPECIFIED;

    ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Holds final references to body bytes, content type and file name; the array is stored, not
 * copied.
 */
package app.measurement2;

public final class RawPayload {
    public final byte[] body;
    public final String contentType;
    public final String fileName;

    public RawPayload(byte[] body, String contentType, String fileName) {
        this.body = body;
        this.contentType = contentType;
        this.fileName = fileName;
    }
}

package com.quamelio.peak.app.model.datatype;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Reads and writes strings that may be null: a boolean that says whether a string follows, then the
 * string in modified UTF-8.
 */
public final class DatatypeHelper {

    private DatatypeHelper() {
    }

    public static String readUTFString(DataInput stream) throws IOException {
        if (stream.readBoolean()) {
            return stream.readUTF();
        }
        return null;
    }

    public static void writeUTFString(DataOutput stream, String value) throws IOException {
        stream.writeBoolean(value != null);
        if (value != null) {
            stream.writeUTF(value);
        }
    }
}

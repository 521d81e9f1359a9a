/*
 * Stream copying helper.
 */
package fr.lorlerex.quadrige3.core.dao.technical;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Files {

    protected Files() {
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // transferTo reads to the end of the input and closes neither stream, so the caller still
        // closes both.
        in.transferTo(out);
        out.flush();
    }
}

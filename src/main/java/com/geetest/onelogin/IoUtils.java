/*
 * Small string I/O helpers: one decodes bytes with a named charset and one writes text only when
 * it is present.
 */
package com.geetest.onelogin;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class IoUtils {
    static {
        char separatorChar = File.separatorChar;
        try {
            StringWriter writer = new StringWriter(4);
            new PrintWriter(writer).println();
            writer.toString();
        } catch (Exception e) {}
    }

    public static String decodeString(byte[] body, String charset) throws IOException {
        // Charset.forName throws an unchecked exception for an unknown or malformed name, which
        // the declared IOException does not cover.
        return new String(body, Charset.forName(charset));
    }

    public static void writeNonNull(String string, Writer writer) throws IOException {
        if (string != null) {
            writer.write(string);
        }
    }
}

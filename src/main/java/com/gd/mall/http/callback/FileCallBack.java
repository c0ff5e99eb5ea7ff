/*
 * Streams the answer body into destFileDir/destFileName, creating the folder if needed, and
 * returns that file as the result in place of HttpCallback's default text parsing.
 */
package com.gd.mall.http.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the body of the answer as destFileDir/destFileName and answers with that file.
 */
public abstract class FileCallBack extends HttpCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        // An existing folder is used as it is; if mkdirs fails, the IOException is thrown out of
        // parseResponse.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = response.body().byteStream();
            // FileOutputStream overwrites any file already there with that name.
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            // Copies 8 KB at a time until read returns -1 at the end of the body.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return file;
        } finally {
            // Close errors are ignored so they cannot replace the returned file or an exception
            // thrown in the try.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

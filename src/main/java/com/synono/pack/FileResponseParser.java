package com.synono.pack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** 保存下载文件，支持断点续传 */
public class FileResponseParser extends ResponseParser<File> {
    public BaseRequest request;
    public HttpCallbacks.ProgressCallback<?> progressCallback;
    public long done = 0;
    public long total = 0;

    @Override
    public ResponseParser<File> copy() {
        return new FileResponseParser();
    }

    @Override
    public void applyRequest(BaseRequest request) {
        this.request = request;
    }

    @Override
    public File parseResponse(HttpResponse response) throws Throwable {
        response.validate();
        File file = new File(request.getSaveFilePath());
        done = response.getStatusCode() == 206 ? file.length() : 0;
        total = done + response.getContentLength();
        return save(response.getStream(), file, done > 0);
    }

    @Override
    public File parseStream(InputStream stream) throws Throwable {
        done = 0;
        return save(stream, new File(request.getSaveFilePath()), false);
    }

    public File save(InputStream stream, File file, boolean append) throws Throwable {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = stream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                done += len;
                postProgress();
            }
        } finally {
            CloseUtils.closeQuietly(os);
        }
        return file;
    }

    public void postProgress() {
        final HttpCallbacks.ProgressCallback<?> callback = progressCallback;
        if (callback != null) {
            final long totalNow = total;
            final long doneNow = done;
            TaskWrapper.mainHandler.post(() -> callback.onProgress(totalNow, doneNow, true));
        }
    }

    @Override
    public File parseText(TextResponse text) throws Throwable {
        return null;
    }

    @Override
    public void convertResponse(HttpResponse response) {
    }
}

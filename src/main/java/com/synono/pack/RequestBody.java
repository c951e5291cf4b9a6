package com.synono.pack;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    String getContentType();

    void setContentType(String contentType);

    long getContentLength();

    void writeTo(OutputStream os) throws IOException;
}

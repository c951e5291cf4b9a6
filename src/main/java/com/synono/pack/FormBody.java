/*
 * Encodes name/value pairs as a form body: each kept pair is escaped with Uri.encode and joined
 * with decoded separators, and the result is turned into bytes once in the constructor.
 * getContentLength and writeTo then reuse those stored bytes. The content type is a decoded prefix
 * followed by the charset.
 */
package com.synono.pack;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class FormBody implements RequestBody {

  public String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
  public byte[] content;

  /**
   * Pairs with an empty key or a null value are skipped, and a null or empty list gives zero
   * bytes. A charset name Java cannot encode makes getBytes throw.
   */
  public FormBody(List<NameValuePair> params, String charset) throws IOException {
    if (!TextUtils.isEmpty(charset)) {
      this.charset = charset;
    }
    StringBuilder buffer = new StringBuilder();
    if (params != null) {
      for (NameValuePair param : params) {
        String key = param.key;
        String value = param.getValueText();
        if (!TextUtils.isEmpty(key) && value != null) {
          if (buffer.length() > 0) {
            buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          buffer.append(Uri.encode(key, this.charset));
          buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          buffer.append(Uri.encode(value, this.charset));
        }
      }
    }
    content = buffer.toString().getBytes(this.charset);
  }

  @Override
  public String getContentType() {
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + charset;
  }

  /**
   * The argument is ignored, so getContentType always reflects the charset.
   */
  @Override
  public void setContentType(String contentType) {
  }

  @Override
  public long getContentLength() {
    return content.length;
  }

  @Override
  public void writeTo(OutputStream os) throws IOException {
    // The stream is flushed but not closed, so the caller still owns it.
    os.write(content);
    os.flush();
  }
}

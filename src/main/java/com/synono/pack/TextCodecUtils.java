package com.synono.pack;

import android.os.Build;
import android.text.Html;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class TextCodecUtils {
   // Static helpers only; instantiation is rejected.
   public TextCodecUtils() {
      throw new UnsupportedOperationException(
              StringDecoder.decodeString(new byte[]{}, new byte[]{})
      );
   }

   public static String urlDecode(String text, String charset) {

      try {
         text = URLDecoder.decode(text, charset);
      } catch (UnsupportedEncodingException e) {
         // keep the input unchanged
      }

      return text;
   }

   public static String urlEncode(String text, String charset) {

      try {
         text = URLEncoder.encode(text, charset);
      } catch (UnsupportedEncodingException e) {
         // keep the input unchanged
      }

      return text;
   }

   public static String base64EncodeToString(byte[] bytes) {

      return Base64.encodeToString(bytes, Base64.NO_WRAP);
   }

   public static CharSequence fromHtml(String html) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
      } else {
         return Html.fromHtml(html);
      }
   }

   public static String urlEncodeDefault(String text) {

      return urlEncode(
              text, StringDecoder.decodeString(new byte[]{}, new byte[]{})
      );
   }

   public static String urlDecodeDefault(String text) {

      return urlDecode(
              text, StringDecoder.decodeString(new byte[]{}, new byte[]{})
      );
   }

   public static byte[] base64Decode(String text) {

      return Base64.decode(text, Base64.NO_WRAP);
   }

   public static byte[] base64EncodeText(String text) {

      return base64EncodeBytes(text.getBytes());
   }

   public static byte[] base64EncodeUrlSafe(String text) {

      return Base64.encode(text.getBytes(), Base64.URL_SAFE);
   }

   public static byte[] base64DecodeBytes(byte[] bytes) {

      return Base64.decode(bytes, Base64.NO_WRAP);
   }

   public static byte[] base64EncodeBytes(byte[] bytes) {

      return Base64.encode(bytes, Base64.NO_WRAP);
   }

   public static String escapeHtml(CharSequence text) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         return Html.escapeHtml(text);
      } else {
         StringBuilder buf = new StringBuilder();
         int len = text.length();
         for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (c == '<') {
               buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            } else if (c == '>') {
               buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            } else if (c == '&') {
               buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            } else if (c >= 0xD800 && c <= 0xDFFF) {
               if (c < 0xDC00 && i + 1 < len) {
                  char d = text.charAt(i + 1);
                  if (d >= 0xDC00 && d <= 0xDFFF) {
                     i++;
                     int codepoint = 0x010000 + ((int) c - 0xD800 << 10) + ((int) d - 0xDC00);
                     buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{})).append(codepoint).
                             append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                  }
               }
            } else if (c <= '~' && c >= ' ') {
               if (c == ' ') {
                  // runs of spaces: all but the last are escaped
                  while (i + 1 < len && text.charAt(i + 1) == ' ') {
                     buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                     i++;
                  }
                  buf.append(' ');
               } else {
                  buf.append(c);
               }
            } else {
               buf.append(StringDecoder.decodeString(new byte[]{}, new byte[]{})).append((int) c).
                       append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
         }

         return buf.toString();
      }
   }
}

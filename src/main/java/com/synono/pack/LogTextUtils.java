package com.synono.pack;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

public final class LogTextUtils
{
  public static boolean isEmpty(CharSequence text)
  {
    return (text == null) || (text.length() == 0);
  }
  
  public static boolean equals(CharSequence a, CharSequence b)
  {
    if (a == b) {
      return true;
    }
    if ((a != null) && (b != null))
    {
      int length = a.length();
      if (length == b.length())
      {
        if (((a instanceof String)) && ((b instanceof String))) {
          return a.equals(b);
        }
        for (int i = 0; i < length; i++) {
          if (a.charAt(i) != b.charAt(i)) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }
  
  public static String getStackTraceString(Throwable throwable)
  {
    if (throwable == null) {
      return "";
    }
    for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
      if ((cause instanceof UnknownHostException)) {
        return "";
      }
    }
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    printWriter.flush();
    return stringWriter.toString();
  }
  
  public static String getStatusText(int status)
  {
    switch (status)
    {
    default: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 2: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 3: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 4: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 5: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 6: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    case 7: 
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
  }
  
  public static String toDisplayString(Object value)
  {
    if (value == null) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    if (!value.getClass().isArray()) {
      return value.toString();
    }
    if ((value instanceof boolean[])) {
      return Arrays.toString((boolean[])value);
    }
    if ((value instanceof byte[])) {
      return Arrays.toString((byte[])value);
    }
    if ((value instanceof char[])) {
      return Arrays.toString((char[])value);
    }
    if ((value instanceof short[])) {
      return Arrays.toString((short[])value);
    }
    if ((value instanceof int[])) {
      return Arrays.toString((int[])value);
    }
    if ((value instanceof long[])) {
      return Arrays.toString((long[])value);
    }
    if ((value instanceof float[])) {
      return Arrays.toString((float[])value);
    }
    if ((value instanceof double[])) {
      return Arrays.toString((double[])value);
    }
    if ((value instanceof Object[])) {
      return Arrays.deepToString((Object[])value);
    }
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }
}

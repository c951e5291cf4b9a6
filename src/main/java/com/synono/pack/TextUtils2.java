package com.synono.pack;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

public final class TextUtils2
{
  public static boolean isEmpty(CharSequence paramCharSequence)
  {
    return (paramCharSequence == null) || (paramCharSequence.length() == 0);
  }
  
  public static boolean equals(CharSequence paramCharSequence1, CharSequence paramCharSequence2)
  {
    if (paramCharSequence1 == paramCharSequence2) {
      return true;
    }
    if ((paramCharSequence1 != null) && (paramCharSequence2 != null))
    {
      int length = paramCharSequence1.length();
      if (length == paramCharSequence2.length())
      {
        if (((paramCharSequence1 instanceof String)) && ((paramCharSequence2 instanceof String))) {
          return paramCharSequence1.equals(paramCharSequence2);
        }
        for (int i = 0; i < length; i++) {
          if (paramCharSequence1.charAt(i) != paramCharSequence2.charAt(i)) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }
  
  public static String getStackTraceString(Throwable paramThrowable)
  {
    if (paramThrowable == null) {
      return "";
    }
    for (Throwable localThrowable = paramThrowable; localThrowable != null; localThrowable = localThrowable.getCause()) {
      if ((localThrowable instanceof UnknownHostException)) {
        return "";
      }
    }
    StringWriter localStringWriter = new StringWriter();
    PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
    paramThrowable.printStackTrace(localPrintWriter);
    localPrintWriter.flush();
    return localStringWriter.toString();
  }
  
  public static String getStatusText(int paramInt)
  {
    switch (paramInt)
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
  
  public static String toDisplayString(Object paramObject)
  {
    if (paramObject == null) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    if (!paramObject.getClass().isArray()) {
      return paramObject.toString();
    }
    if ((paramObject instanceof boolean[])) {
      return Arrays.toString((boolean[])paramObject);
    }
    if ((paramObject instanceof byte[])) {
      return Arrays.toString((byte[])paramObject);
    }
    if ((paramObject instanceof char[])) {
      return Arrays.toString((char[])paramObject);
    }
    if ((paramObject instanceof short[])) {
      return Arrays.toString((short[])paramObject);
    }
    if ((paramObject instanceof int[])) {
      return Arrays.toString((int[])paramObject);
    }
    if ((paramObject instanceof long[])) {
      return Arrays.toString((long[])paramObject);
    }
    if ((paramObject instanceof float[])) {
      return Arrays.toString((float[])paramObject);
    }
    if ((paramObject instanceof double[])) {
      return Arrays.toString((double[])paramObject);
    }
    if ((paramObject instanceof Object[])) {
      return Arrays.deepToString((Object[])paramObject);
    }
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }
}

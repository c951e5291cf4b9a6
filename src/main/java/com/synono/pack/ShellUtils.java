package com.synono.pack;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class ShellUtils
{
  public ShellUtils()
  {
    throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  
  public static boolean isRooted()
  {
    return execCmd(StringDecoder.decode(new byte[] {}, new byte[] {}), true, false).exitCode == 0;
  }
  
  public static CommandResult execCmd(String paramString, boolean paramBoolean)
  {
    return execCmd(new String[] { paramString }, paramBoolean, true);
  }
  
  public static CommandResult execCmd(List<String> paramList, boolean paramBoolean)
  {
    return execCmd(paramList == null ? null : paramList.toArray(new String[0]), paramBoolean, true);
  }
  
  public static CommandResult execCmd(String[] paramArrayOfString, boolean paramBoolean)
  {
    return execCmd(paramArrayOfString, paramBoolean, true);
  }
  
  public static CommandResult execCmd(String paramString, boolean paramBoolean1, boolean paramBoolean2)
  {
    return execCmd(new String[] { paramString }, paramBoolean1, paramBoolean2);
  }
  
  public static CommandResult execCmd(List<String> paramList, boolean paramBoolean1, boolean paramBoolean2)
  {
    return execCmd(paramList == null ? null : paramList.toArray(new String[0]), paramBoolean1, paramBoolean2);
  }
  
  public static CommandResult execCmd(String[] paramArrayOfString, boolean paramBoolean1, boolean paramBoolean2)
  {
    if ((paramArrayOfString == null) || (paramArrayOfString.length == 0)) {
      return new CommandResult(-1, null, null);
    }
    int i = -1;
    Process localProcess = null;
    DataOutputStream localDataOutputStream = null;
    BufferedReader localSuccessReader = null;
    BufferedReader localErrorReader = null;
    StringBuilder localSuccessBuilder = null;
    StringBuilder localErrorBuilder = null;
    try
    {
      localProcess = Runtime.getRuntime().exec(paramBoolean1 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}));
      localDataOutputStream = new DataOutputStream(localProcess.getOutputStream());
      // Feed each command to the shell, then end the session
      for (String str : paramArrayOfString) {
        if (str != null)
        {
          localDataOutputStream.write(str.getBytes());
          localDataOutputStream.writeBytes("\n");
          localDataOutputStream.flush();
        }
      }
      localDataOutputStream.writeBytes(StringDecoder.decode(new byte[] {}, new byte[] {}));
      localDataOutputStream.flush();
      // Output is only collected when the caller asks for it
      if (paramBoolean2)
      {
        localSuccessBuilder = new StringBuilder();
        localErrorBuilder = new StringBuilder();
        localSuccessReader = new BufferedReader(new InputStreamReader(localProcess.getInputStream(), StringDecoder.decode(new byte[] {}, new byte[] {})));
        localErrorReader = new BufferedReader(new InputStreamReader(localProcess.getErrorStream(), StringDecoder.decode(new byte[] {}, new byte[] {})));
        String str1;
        while ((str1 = localSuccessReader.readLine()) != null) {
          localSuccessBuilder.append(str1);
        }
        String str2;
        while ((str2 = localErrorReader.readLine()) != null) {
          localErrorBuilder.append(str2);
        }
      }
      i = localProcess.waitFor();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      StreamReader.closeQuietly(localDataOutputStream, localSuccessReader, localErrorReader);
      if (localProcess != null) {
        localProcess.destroy();
      }
    }
    return new CommandResult(i, localSuccessBuilder == null ? null : localSuccessBuilder.toString(), localErrorBuilder == null ? null : localErrorBuilder.toString());
  }
  
  public static class CommandResult
  {
    public int exitCode;
    public String output;
    public String errorOutput;
    
    public CommandResult(int paramInt, String paramString1, String paramString2)
    {
      this.exitCode = paramInt;
      this.output = paramString1;
      this.errorOutput = paramString2;
    }
  }
}

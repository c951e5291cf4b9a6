/*
 * Runs shell commands in a child process, optionally as root, and returns the exit code and
 * captured output as a CommandResult. Every execCmd overload turns its input into a String array
 * and hands it to the three-argument array form; the two-argument forms always read output.
 * isRooted runs one command as root without reading output and reports whether it exited with code
 * 0.
 */
package com.synono.pack;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class ShellUtils
{
  public ShellUtils()
  {
    // The class is for static use only, so construction always throws.
    throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  
  public static boolean isRooted()
  {
    return execCmd(StringDecoder.decode(new byte[] {}, new byte[] {}), true, false).exitCode == 0;
  }
  
  public static CommandResult execCmd(String command, boolean asRoot)
  {
    return execCmd(new String[] { command }, asRoot, true);
  }
  
  public static CommandResult execCmd(List<String> commands, boolean asRoot)
  {
    // A null list stays null, so the core method returns its -1 result.
    return execCmd(commands == null ? null : commands.toArray(new String[0]), asRoot, true);
  }
  
  public static CommandResult execCmd(String[] commands, boolean asRoot)
  {
    return execCmd(commands, asRoot, true);
  }
  
  public static CommandResult execCmd(String command, boolean asRoot, boolean readOutput)
  {
    return execCmd(new String[] { command }, asRoot, readOutput);
  }
  
  public static CommandResult execCmd(List<String> commands, boolean asRoot, boolean readOutput)
  {
    return execCmd(commands == null ? null : commands.toArray(new String[0]), asRoot, readOutput);
  }
  
  public static CommandResult execCmd(String[] commands, boolean asRoot, boolean readOutput)
  {
    if ((commands == null) || (commands.length == 0)) {
      // Null or empty input starts no process and returns exit code -1 with null outputs.
      return new CommandResult(-1, null, null);
    }
    // Stays -1 if starting, writing or waiting throws, because the catch only prints the
    // exception.
    int exitCode = -1;
    Process process = null;
    DataOutputStream os = null;
    BufferedReader successReader = null;
    BufferedReader errorReader = null;
    StringBuilder successOutput = null;
    StringBuilder errorOutput = null;
    try
    {
      // asRoot picks the program to start; the commands are then written to its standard input,
      // not passed as arguments.
      process = Runtime.getRuntime().exec(asRoot ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}));
      os = new DataOutputStream(process.getOutputStream());
      // Feed each command to the shell, then end the session
      for (String command : commands) {
        // Null entries are skipped; each other command is followed by a newline and flushed.
        if (command != null)
        {
          os.write(command.getBytes());
          os.writeBytes("\n");
          os.flush();
        }
      }
      os.writeBytes(StringDecoder.decode(new byte[] {}, new byte[] {}));
      os.flush();
      // Output is only collected when the caller asks for it
      if (readOutput)
      {
        successOutput = new StringBuilder();
        errorOutput = new StringBuilder();
        successReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StringDecoder.decode(new byte[] {}, new byte[] {})));
        errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StringDecoder.decode(new byte[] {}, new byte[] {})));
        String line;
        // Lines are joined without separators, so output "a\nb" comes back as "ab"; standard
        // output is read to its end before standard error is read.
        while ((line = successReader.readLine()) != null) {
          successOutput.append(line);
        }
        String errorLine;
        while ((errorLine = errorReader.readLine()) != null) {
          errorOutput.append(errorLine);
        }
      }
      // waitFor blocks until the shell exits, and its status becomes exitCode.
      exitCode = process.waitFor();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Streams are closed and the process destroyed on every path, including after an exception.
      CloseUtils.closeQuietly(os, successReader, errorReader);
      if (process != null) {
        process.destroy();
      }
    }
    // When readOutput is false, both output fields are null rather than empty strings.
    return new CommandResult(exitCode, successOutput == null ? null : successOutput.toString(), errorOutput == null ? null : errorOutput.toString());
  }
  
  /**
   * exitCode is -1 when no process ran or a step failed; output and errorOutput hold the joined
   * lines or null.
   */
  public static class CommandResult
  {
    public int exitCode;
    public String output;
    public String errorOutput;
    
    public CommandResult(int exitCode, String output, String errorOutput)
    {
      this.exitCode = exitCode;
      this.output = output;
      this.errorOutput = errorOutput;
    }
  }
}

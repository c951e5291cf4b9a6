package com.synono.pack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogPrinter implements LogSink {

   public final Handler handler;

   public HandlerLogPrinter(Handler handler) {

      this.handler = handler;
   }

   @Override
   public void println(int priority, String tag, String msg) {
      handler.sendMessage(handler.obtainMessage(priority, msg));
   }

   public static class FileWriteHandler extends Handler {
      public final String dirPath;
      public final int maxFileSize;

      public FileWriteHandler(Looper looper, String dirPath, int maxFileSize) {
         super(looper);
         this.dirPath = dirPath;
         this.maxFileSize = maxFileSize;
      }

      public final void writeLine(FileWriter fileWriter, String line) throws IOException{
         fileWriter.append(line);
      }

      @Override
      public void handleMessage(Message msg) {
         String line = (String) msg.obj;
         File file = resolveLogFile(dirPath, StringDecoder.decodeString(new byte[]{}, new byte[]{}));

         FileWriter fileWriter = null;
         try {
            fileWriter = new FileWriter(file, true);
            writeLine(fileWriter, line);
         } catch (IOException e) {
            // ignore
         } finally {
            if (fileWriter != null) {
               try {
                  fileWriter.flush();
                  fileWriter.close();
               } catch (IOException e) {
                  // ignore
               }
            }
         }

      }

      // Returns the last existing numbered file unless it has reached maxFileSize, else the next free one.
      public final File resolveLogFile(String dirPath, String fileName) {

         File parentDir = new File(dirPath);
         if (!parentDir.exists()) {
            parentDir.mkdirs();
         }

         int index = 0;
         File prevFile = null;
         File curFile = new File(parentDir, String.format(StringDecoder.decodeString(new byte[]{}, new byte[]{}), fileName, index));
         while (curFile.exists()) {
            index++;
            prevFile = curFile;
            curFile = new File(parentDir, String.format(StringDecoder.decodeString(new byte[]{}, new byte[]{}), fileName, index));
         }

         if (prevFile != null) {
            if (prevFile.length() >= maxFileSize) {
               return curFile;
            } else {
               return prevFile;
            }
         } else {
            return curFile;
         }

      }
   }
}

package com.synono.pack;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesUtils
{
  public static byte[] encrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws Exception
  {
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localSecretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    localCipher.init(1, localSecretKey);
    return localCipher.doFinal(paramArrayOfByte2);
  }
  
  public static byte[] decrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws Exception
  {
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localSecretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    localCipher.init(2, localSecretKey);
    return localCipher.doFinal(paramArrayOfByte2);
  }
  
  public static byte[] decryptCbc(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws Exception
  {
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localSecretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    localCipher.init(2, localSecretKey, new IvParameterSpec(paramArrayOfByte2));
    return localCipher.doFinal(paramArrayOfByte3);
  }
  
  public static byte[] encryptCbc(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws Exception
  {
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localSecretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    localCipher.init(1, localSecretKey, new IvParameterSpec(paramArrayOfByte2));
    return localCipher.doFinal(paramArrayOfByte3);
  }
}

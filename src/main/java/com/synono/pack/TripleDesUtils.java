/*
 * Encrypts and decrypts byte arrays with Triple DES keys built from raw key bytes through
 * DESedeKeySpec and SecretKeyFactory. The four methods repeat the same key setup and differ only
 * in the cipher direction and whether an IvParameterSpec is passed. The algorithm and
 * transformation names come from StringDecoder.decode. Calls share no state: each builds a fresh
 * Cipher and passes every exception to the caller.
 */
package com.synono.pack;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesUtils
{
  public static byte[] encrypt(byte[] key, byte[] data)
    throws Exception
  {
    // DESedeKeySpec uses the first 24 bytes of key and throws InvalidKeyException when fewer are
    // given.
    DESedeKeySpec keySpec = new DESedeKeySpec(key);
    SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
    // doFinal handles the whole array in one call, so all input must be in memory.
    return cipher.doFinal(data);
  }
  
  public static byte[] decrypt(byte[] key, byte[] data)
    throws Exception
  {
    DESedeKeySpec keySpec = new DESedeKeySpec(key);
    SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    cipher.init(Cipher.DECRYPT_MODE, secretKey);
    return cipher.doFinal(data);
  }
  
  public static byte[] decryptCbc(byte[] key, byte[] iv, byte[] data)
    throws Exception
  {
    DESedeKeySpec keySpec = new DESedeKeySpec(key);
    SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Decryption needs the same key and iv that encryptCbc was given for this data.
    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }
  
  public static byte[] encryptCbc(byte[] key, byte[] iv, byte[] data)
    throws Exception
  {
    DESedeKeySpec keySpec = new DESedeKeySpec(key);
    SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {})).generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }
}

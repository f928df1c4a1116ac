/*
 * Hashes strings with MD5 or SHA-256, and encrypts or decrypts strings with DES in CBC mode with
 * PKCS5 padding. Every result is uppercase hex text built by toHexString, and DesDecrypt reads
 * that hex back through convertHexString, so DesEncrypt output passed to DesDecrypt with the same
 * key gives the text again. Each public method catches every exception and returns an empty string
 * instead.
 */
package com.dalrivan.basewrite.request.core;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Algorithm加密算法工具类
 */

public class Algorithm {
  /**
   * MD5加密(32位大写)
   *
   * @param text
   * @return
   */
  public static String MD5Encrypt(String text) {
    try {
      // 返回实现指定摘要算法的 MessageDigest 对象
      MessageDigest md = MessageDigest.getInstance("MD5");
      // 使用指定的字节数组更新摘要
      md.update(text.getBytes());
      // 通过执行诸如填充之类的最终操作完成哈希计算
      byte digest[] = md.digest();

      return toHexString(digest);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * SHA-256加密(64位大写)
   *
   * @param text
   * @return
   */
  public static String SHA256Encrypt(String text) {
    try {
      // 返回实现指定摘要算法的 MessageDigest 对象
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      // 使用指定的字节数组更新摘要
      md.update(text.getBytes());
      // 通过执行诸如填充之类的最终操作完成哈希计算
      byte digest[] = md.digest();

      return toHexString(digest);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * DES加密
   *
   * @param text
   * @param key
   * @return
   */
  public static String DesEncrypt(String text, String key) {
    try {
      Cipher ciper = Cipher.getInstance("DES/CBC/PKCS5Padding");
      // DESKeySpec needs at least 8 key bytes in GBK, and shorter keys throw, which ends in the
      // empty-string return.
      DESKeySpec dks = new DESKeySpec(key.getBytes("GBK"));

      // 得到密钥生成器
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey key_obj = keyFactory.generateSecret(dks);

      // The IV is the whole GBK key array, and DES in CBC mode needs an 8-byte IV, so the key must
      // encode to exactly 8 bytes for init to succeed.
      ciper.init(Cipher.ENCRYPT_MODE, key_obj, new IvParameterSpec(key.getBytes("GBK")));
      // Padding rounds the length up to a whole 8-byte block: 5 bytes of text become 8 bytes, or
      // 16 hex characters, and 8 bytes become 16 bytes.
      byte[] t = ciper.doFinal(text.getBytes("GBK"));
      return toHexString(t);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * DES解密
   *
   * @param text
   * @param key
   * @return
   */
  public static String DesDecrypt(String text, String key) {
    try {
      // Non-hex characters make parseInt throw, which is caught below.
      byte[] crypt = convertHexString(text);

      Cipher ciper = Cipher.getInstance("DES/CBC/PKCS5Padding");
      DESKeySpec dks = new DESKeySpec(key.getBytes("GBK"));

      // 得到密钥生成器
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey key_obj = keyFactory.generateSecret(dks);

      ciper.init(Cipher.DECRYPT_MODE, key_obj, new IvParameterSpec(key.getBytes("GBK")));
      byte[] t = ciper.doFinal(crypt);
      return new String(t, "GBK");
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Reads the text two characters at a time, so an odd final character is dropped. For example,
   * "0AFF" becomes {10, -1}, since parseInt gives 255 and the cast to byte wraps it.
   */
  private static byte[] convertHexString(String ss) {
    byte digest[] = new byte[ss.length() / 2];
    for (int i = 0; i < digest.length; i++) {
      String byteString = ss.substring(2 * i, 2 * i + 2);
      int byteValue = Integer.parseInt(byteString, 16);
      digest[i] = (byte) byteValue;
    }

    return digest;
  }

  private static String toHexString(byte b[]) {
    StringBuilder hexString = new StringBuilder();
    for (byte aB : b) {
      // Masking with 0xff stops sign extension, so byte -1 becomes "ff" and byte 10 becomes "a",
      // which is padded to "0a".
      String plainText = Integer.toHexString(0xff & aB);
      if (plainText.length() < 2) plainText = "0" + plainText;
      hexString.append(plainText);
    }

    return hexString.toString().toUpperCase();
  }

}

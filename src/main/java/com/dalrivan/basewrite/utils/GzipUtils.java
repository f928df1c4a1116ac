/*
 * Turns text into a gzip-compressed, Base64-encoded string that can travel as plain text.
 */
package com.dalrivan.basewrite.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

  /**
   * gzip 压缩后 Base64 编码；压缩失败时返回 ""
   */
  public static String compress(String text) {
    if (text == null || text.isEmpty()) return "";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Closing the stream here writes the gzip trailer before out is read at the return, so the
    // bytes encoded are complete.
    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
      gzip.write(text.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      return "";
    }
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
  }
}

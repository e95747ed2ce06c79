/*
 * Converts bytes or strings to and from Base64. encrypt produces Base64-encoded bytes and decrypt
 * reverses it. The String overloads first turn the text into bytes with the given charset, or with
 * UTF-8 by default.
 */
package com.landero.ecm.engine.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Utility for simple encryption and decryption to/from base64.
 */
public class EncryptionUtils {

  /**
   * Constructor.
   */
  private EncryptionUtils() {

  }

  public static byte[] encrypt(byte[] text) {
    return Base64.getEncoder().encode(text);
  }

  public static byte[] encrypt(String text, Charset charset) {
    return encrypt(text.getBytes(charset));
  }

  public static byte[] encrypt(String text) {
    return encrypt(text, StandardCharsets.UTF_8);
  }

  /**
   * Throws IllegalArgumentException when the input is not valid Base64.
   */
  public static byte[] decrypt(byte[] data) {
    return Base64.getDecoder().decode(data);
  }

  public static byte[] decrypt(String data, Charset charset) {
    return decrypt(data.getBytes(charset));
  }

  public static byte[] decrypt(String data) {
    return decrypt(data, StandardCharsets.UTF_8);
  }
}

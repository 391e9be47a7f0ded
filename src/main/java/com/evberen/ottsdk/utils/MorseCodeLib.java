package com.evberen.ottsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the encrypted API variants: AES in CBC mode with PKCS5 padding, the cipher text
 * carried as Base64. The key is the text of the given key (32 bytes, cut or zero-padded), the
 * initialisation vector the text of the given vector (16 bytes, cut or zero-padded).
 */
public class MorseCodeLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String encrypt(String plainText, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] out = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
        byte[] out = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
        byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return cipher;
    }

    /**
     * The SHA-256 digest of text as lower-case hex, cut to its first length characters.
     */
    public static String SHA256(String text, int length) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return length > hex.length() ? hex.toString() : hex.substring(0, length);
    }
}

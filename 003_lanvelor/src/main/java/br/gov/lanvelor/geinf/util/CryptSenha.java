/*
 * Turns a password string into a hexadecimal MD5 digest in two formats. encrypt prefixes the
 * digest with the CRYPT_ marker and returns input that already starts with the marker unchanged,
 * so applying it twice gives the same value. CriptografarSenha returns the digest without a
 * marker.
 */
package br.gov.lanvelor.geinf.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CryptSenha {
	private static final String CRYPT_SENHA = "CRYPT_";
	
	public static boolean isEncrypted(String senha) {
		return senha.startsWith(CRYPT_SENHA);
	}
	
	public static String encrypt(String password) {
		
		if (isEncrypted(password))
			return password;
		
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("md5");
		} catch (NoSuchAlgorithmException nse) {
			return "";
		}
			md.reset();
			md.update(password.getBytes());
			// Signum 1 makes the 16 digest bytes read as a non-negative number; toString(16)
			// writes no leading zeros, so the hex part can be shorter than 32 digits.
			BigInteger BISenha = new BigInteger(1, md.digest());
			return CRYPT_SENHA + BISenha.toString(16);
	}
        
        public static String CriptografarSenha (String password) {
            String senhaCriptografada = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                BigInteger hash = new BigInteger(1, md.digest(password.getBytes()));
                // %32x right-aligns the hex digits in a 32-character field, padding on the left
                // with spaces when the number has fewer than 32 digits.
                senhaCriptografada = String.format("%32x", hash);
            } catch (NoSuchAlgorithmException ex) {
                Logger.getLogger(CryptSenha.class.getName()).log(Level.SEVERE, null, ex);
            }
            return senhaCriptografada;
        }
}

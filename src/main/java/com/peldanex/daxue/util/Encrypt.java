package com.peldanex.daxue.util;

import java.io.InputStream;

/**
 * 对接口实现对服务器返回数据的解密或者对传输数据的加密 @描述:加密解密类
 */
public abstract class Encrypt {
	protected static final String codeEncode = "utf-8";

	protected static final String BC = "BC";

	protected static final String DES = "DES";

	protected static final String AES = "AES";

	protected static final String RSA = "RSA";

	protected static final String MD5 = "MD5";

	protected static final String HMACSHA1 = "HmacSHA1";

	protected static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

	protected static final String RSASignature = "RSASignature";

	protected static final String DES_STR = "DES/CBC/PKCS5Padding";

	protected static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

	protected static final String AES_IVPARAMETERSPEC = "1234567812345678";

	protected static final String AES_SHA1PRNG = "SHA1PRNG";

	/**
	 * @描述:解密 请求数据
	 * @param decryptKey
	 *            字符串解密密匙
	 * @param decryptString
	 *            是加密后的密文
	 * @return 解密后的数据
	 */
	public abstract String decrypt(String decryptKey, String decryptString)
			throws Exception;

	/**
	 * @描述:加密 请求数据
	 * @param encryptKey
	 *            加密密匙
	 * @param encryptString
	 *            加密的字符串
	 * @return 加密后的数据
	 */
	public abstract String encrypt(String encryptKey, String encryptString)
			throws Exception;

	/**
	 * 通过公钥证书加密, 默认实现返回 null
	 * 
	 * @param encryptKey
	 *            公钥证书的采用二进制流的方式传值
	 * @param encryptString
	 *            加密的字符串
	 * @return 加密后的字符串
	 */
	public String encrypt(InputStream encryptKey, String encryptString)
			throws Exception {
		return null;
	}

	/**
	 * 通过私钥证书解密, 默认实现返回 null
	 * 
	 * @param decryptKey
	 *            私钥证书的采用二进制流的方式传值
	 * @param decryptString
	 *            解密的字符串
	 * @return 解密的字符串
	 */
	public String decrypt(InputStream decryptKey, String decryptString)
			throws Exception {
		return null;
	}

}

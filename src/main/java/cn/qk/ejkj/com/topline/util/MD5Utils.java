/*
 * Hashes a string into a 32-character lowercase hex MD5 digest and returns null for empty input.
 */
package cn.qk.ejkj.com.topline.util;

import com.egee.baselibrary.util.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String MD5(String input) {
        String md5 = "";
        try {
            if (!StringUtils.isEmpty(input)) {
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest md = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                md.update(input.getBytes());
                // 获得摘要
                byte[] mdByte = md.digest();
                // 把摘要转换成十六进制的字符串形式
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < mdByte.length; i++) {
                    int val = mdByte[i] & 0xff;
                    // Bytes below 16 get a leading zero: 0x0a becomes "0a" rather than "a", which
                    // keeps every byte at two characters.
                    if (val < 16) {
                        stringBuffer.append("0");
                    }
                    stringBuffer.append(Integer.toHexString(val));
                }
                md5 = stringBuffer.toString();
            } else {
                md5 = null;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the error is printed and the empty string set at the start is
            // returned.
            System.out.println(e);
        }

        return md5;
    }
}

/*
 * Produces a six-character numeric code from a secure random source.
 */
package com.weldatra.eg.buyer.utils;

import java.security.SecureRandom;

public class RandomUtils {

    /**
     * 生成6位数的验证码
     */
    public static String getSmsCode(){
        SecureRandom rd=new SecureRandom();
        StringBuilder sbf = new StringBuilder();
        for(int i=0;i<6;i++){
            // nextInt(9) yields 0 to 8, so each digit is 1 to 9 and zero never appears; for
            // example, draws of 0,4,8,2,2,5 give "159336".
            int num=rd.nextInt(9)+1;
            sbf.append(num);
        }
        return sbf.toString();
    }


}

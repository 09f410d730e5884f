/*
 * Wraps one stored flag: getIsNewVersion reads it through SPUtils under UserKeyName.ISNEWVERSION,
 * and clear resets it.
 */
package com.weldatra.eg.buyer.conf;

import com.weldatra.eg.buyer.conf.Constants.UserKeyName;
import com.weldatra.eg.buyer.login.User;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

/**
 * 登录用的缓存对象
 */
public class UserCache{

    public static void savaUserCache(User info) {
    }

    public static Boolean getIsNewVersion(){
       return SPUtils.getBoolean(UIUtils.getContext(),UserKeyName.ISNEWVERSION);
    }
     /**
      * Writes false instead of removing the key.
      */
     public static void clear(){
         SPUtils.setBoolean(UIUtils.getContext(),UserKeyName.ISNEWVERSION,false);
     }
}

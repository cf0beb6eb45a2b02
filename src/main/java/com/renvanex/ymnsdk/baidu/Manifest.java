/*
 * Exposes a single permission-name constant, nested as Manifest.permission.
 */
package com.renvanex.ymnsdk.baidu;

public final class Manifest {
    public static final class permission {
        /**
         * <p>百度Push SDK权限声明</p>
         */
        public static final String demo = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.baidu.bdgamesdk.demo";
    }
}

package com.renvanex.ymnsdk.baidu.testapp;

/**
 * An app's R as it stands before ResourceHelper rewrites it: old ids, looked up anew by name,
 * and no bool, raw or xml class.
 */
public final class R {
    public static final class anim {
        public static int fade_in = 0x7f010000;
    }

    public static final class attr {
        public static int textColor = 0x7f020000;
    }

    public static final class string {
        public static int not_a_resource = 0x7f030001;
    }

    public static final class styleable {
        public static int[] Label = {0x7f020000, 0x7f0f0000};
    }

    public static final class color {}
    public static final class dimen {}
    public static final class drawable {}
    public static final class id {}
    public static final class layout {}
    public static final class style {}
}

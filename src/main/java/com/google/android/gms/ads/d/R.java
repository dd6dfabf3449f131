package com.google.android.gms.ads.d;

public final class R {

    public static final class string {
        /**
         * These are consecutive resource ids, each one greater than the previous constant.
         */
        public static final int s1 = 0x7F0D0181;
        public static final int s2 = 0x7F0D0182;
        public static final int s3 = 0x7F0D0183;
        public static final int s4 = 0x7F0D0184;
        public static final int s5 = 0x7F0D0185;
        public static final int s6 = 0x7F0D0186;
        public static final int s7 = 0x7F0D0187;
    }
}

package com.google.android.gms.ads;

public final class R {

    public static final class styleable {
        public static final int[] AdsAttrs;
        /**
         * Each index is a position in AdsAttrs and must match the order in which the array is
         * filled below.
         */
        public static final int AdsAttrs_adSize = 0x0;
        public static final int AdsAttrs_adSizes = 0x1;
        public static final int AdsAttrs_adUnitId = 0x2;

        static {
            final int[] array;
            array = new int[3];

            array[0] = 2130903255;
            array[1] = 2130903256;
            array[2] = 2130903257;
            AdsAttrs = array;
        }
    }
}

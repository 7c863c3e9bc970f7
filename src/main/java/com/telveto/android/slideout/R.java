package com.telveto.android.slideout;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 2130837705;
    }
    public static final class id {
        public static final int slideout_placeholder;
        public static final int slidedout_cover;

        // Assigned in a static block so the values are not compile-time constants
        static {
            slideout_placeholder = 2131296813;
            slidedout_cover = 2131296814;
        }
    }
    public static final class layout {
        public static final int slideout;

        static {
            slideout = 2130903161;
        }
    }
    public static final class string {
        public static final int app_name = 2131427357;
        public static final int hello = 2131427441;
    }
}

package bacc.mss.com.lastfmandroid;

public final class R {

    public static final class drawable {
        public static final int lastfm_red_small=0x7f020251;
        public static final int lastfm_black=0x7f02024c;
        public static final int lastfm_red=0x7f020250;
        public static final int lastfm_grey=0x7f02024e;
        public static final int badge_red=0x7f02006a;
        public static final int badge_black_small=0x7f020067;
        public static final int badge_grey_small=0x7f020069;
        public static final int lastfm_black_small=0x7f02024d;
        public static final int lastfm_grey_small=0x7f02024f;
        public static final int badge_black=0x7f020066;
        public static final int badge_red_small=0x7f02006b;
        public static final int badge_grey=0x7f020068;
    }

    public static final class string {
        public static final int app_name=0x7f0b0142;
        public static final int lastfm_api_key=0x7f0b0208;
    }
}

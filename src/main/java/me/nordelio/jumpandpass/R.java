package me.nordelio.jumpandpass;

public final class R {

    public R() {
    }

    public static final class style {

        public style() {
        }

        public static final int GdxTheme = 0x7f050000;
    }

    public static final class string {

        public string() {
        }

        public static final int app_name = 0x7f040000;
        public static final int ga_trackingId = 0x7f040001;
    }

    public static final class drawable {

        public drawable() {
        }

        public static final int ic_launcher = 0x7f020000;
    }

    public static final class bool {

        public bool() {
        }

        public static final int ga_autoActivityTracking = 0x7f030000;
        public static final int ga_reportUncaughtExceptions = 0x7f030001;
    }

    public static final class attr {

        public attr() {
        }
    }
}

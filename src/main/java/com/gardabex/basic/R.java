package com.gardabex.basic;

public final class R {
    public static final class style {
        public static final int AppTheme = 2131558588;
    }
    public static final class string {
        public static final int app_name = 2131427650;
    }
}

// Stand-in for the Youku player SDK: the resource ids of its own quality picker.
package com.youku.player.ui;

/**
 * The player's resources are not packaged with the app. These ids sit in a package id of their
 * own (0x7e) so they meet no app resource.
 */
public final class R {

    public static final class drawable {
        public static final int noselecter1 = 0x7e020001;
        public static final int noselecter2 = 0x7e020002;
        public static final int noselecter3 = 0x7e020003;
        public static final int selecter1 = 0x7e020004;
        public static final int selecter2 = 0x7e020005;
        public static final int selecter3 = 0x7e020006;
        public static final int show1 = 0x7e020007;
        public static final int show2 = 0x7e020008;
        public static final int show3 = 0x7e020009;
    }

    public static final class id {
        public static final int lay_bottom = 0x7e0a0001;
        public static final int img_show = 0x7e0a0002;
        public static final int img_one = 0x7e0a0003;
        public static final int img_two = 0x7e0a0004;
        public static final int img_three = 0x7e0a0005;
    }

    public static final class layout {
        public static final int definition = 0x7e030001;
    }

    public static final class string {
        public static final int nonsupport_definition = 0x7e0b0001;
    }
}

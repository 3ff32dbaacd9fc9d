package com.pl.whellview;

public final class R {
    private R() {}
    public static final class attr {
        public static final int isCyclic=2130968916;
        public static final int isEnable=2130968917;
        public static final int itemNumber=2130968925;
        public static final int lineColor=2130969004;
        public static final int lineHeight=2130969005;
        public static final int maskDarkColor=2130969024;
        public static final int maskLightColor=2130969025;
        public static final int noEmpty=2130969060;
        public static final int normalTextColor=2130969061;
        public static final int normalTextSize=2130969062;
        public static final int selectedTextColor=2130969147;
        public static final int selectedTextSize=2130969148;
        public static final int unitHeight=2130969330;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131165262;
        public static final int activity_vertical_margin=2131165263;
        public static final int dimen_10=2131165321;
        public static final int dimen_12=2131165322;
        public static final int dimen_20=2131165323;
        public static final int dimen_40=2131165324;
        public static final int dimen_44=2131165325;
    }
    public static final class id {
        public static final int timePicker=2131296752;
    }
    public static final class layout {
        public static final int fragment_time=2131492934;
    }
    public static final class styleable {
        public static final int[] WheelView = { 2130968916, 2130968917, 2130968925, 2130969004, 2130969005, 2130969024, 2130969025, 2130969060, 2130969061, 2130969062, 2130969147, 2130969148, 2130969330
                };
        public static final int WheelView_isCyclic=0;
        public static final int WheelView_isEnable=1;
        public static final int WheelView_itemNumber=2;
        public static final int WheelView_lineColor=3;
        public static final int WheelView_lineHeight=4;
        public static final int WheelView_maskDarkColor=5;
        public static final int WheelView_maskLightColor=6;
        public static final int WheelView_noEmpty=7;
        public static final int WheelView_normalTextColor=8;
        public static final int WheelView_normalTextSize=9;
        public static final int WheelView_selectedTextColor=10;
        public static final int WheelView_selectedTextSize=11;
        public static final int WheelView_unitHeight=12;
    }
}

package com.cymenix.android.readmore;

public final class R {
    private R() {}

    public static final class attr {
        public static final int readLessFontFamily = 2130970137;
        public static final int readLessText = 2130970138;
        public static final int readLessTextAppearance = 2130970139;
        public static final int readLessTextColor = 2130970140;
        public static final int readLessTextSize = 2130970141;
        public static final int readLessTextStyle = 2130970142;
        public static final int readLessTextUnderline = 2130970143;
        public static final int readLessTextViewStyle = 2130970144;
        public static final int readLessTypeface = 2130970145;
        public static final int readMoreFontFamily = 2130970146;
        public static final int readMoreMaxLines = 2130970147;
        public static final int readMoreOverflow = 2130970148;
        public static final int readMoreText = 2130970149;
        public static final int readMoreTextAppearance = 2130970150;
        public static final int readMoreTextColor = 2130970151;
        public static final int readMoreTextSize = 2130970152;
        public static final int readMoreTextStyle = 2130970153;
        public static final int readMoreTextUnderline = 2130970154;
        public static final int readMoreTextViewStyle = 2130970155;
        public static final int readMoreToggleArea = 2130970156;
        public static final int readMoreTypeface = 2130970157;

        private attr() {}
    }

    public static final class id {
        public static final int monospace = 2131363053;
        public static final int normal = 2131363171;
        public static final int sans = 2131363634;
        public static final int serif = 2131363695;

        private id() {}
    }

    public static final class styleable {
        public static final int[] ReadMoreTextView = {
                R.attr.readLessFontFamily,
                R.attr.readLessText,
                R.attr.readLessTextAppearance,
                R.attr.readLessTextColor,
                R.attr.readLessTextSize,
                R.attr.readLessTextStyle,
                R.attr.readLessTextUnderline,
                R.attr.readLessTypeface,
                R.attr.readMoreFontFamily,
                R.attr.readMoreMaxLines,
                R.attr.readMoreOverflow,
                R.attr.readMoreText,
                R.attr.readMoreTextAppearance,
                R.attr.readMoreTextColor,
                R.attr.readMoreTextSize,
                R.attr.readMoreTextStyle,
                R.attr.readMoreTextUnderline,
                R.attr.readMoreToggleArea,
                R.attr.readMoreTypeface
        };

        public static final int ReadMoreTextView_readLessFontFamily = 0;
        public static final int ReadMoreTextView_readLessText = 1;
        public static final int ReadMoreTextView_readLessTextAppearance = 2;
        public static final int ReadMoreTextView_readLessTextColor = 3;
        public static final int ReadMoreTextView_readLessTextSize = 4;
        public static final int ReadMoreTextView_readLessTextStyle = 5;
        public static final int ReadMoreTextView_readLessTextUnderline = 6;
        public static final int ReadMoreTextView_readLessTypeface = 7;
        public static final int ReadMoreTextView_readMoreFontFamily = 8;
        public static final int ReadMoreTextView_readMoreMaxLines = 9;
        public static final int ReadMoreTextView_readMoreOverflow = 10;
        public static final int ReadMoreTextView_readMoreText = 11;
        public static final int ReadMoreTextView_readMoreTextAppearance = 12;
        public static final int ReadMoreTextView_readMoreTextColor = 13;
        public static final int ReadMoreTextView_readMoreTextSize = 14;
        public static final int ReadMoreTextView_readMoreTextStyle = 15;
        public static final int ReadMoreTextView_readMoreTextUnderline = 16;
        public static final int ReadMoreTextView_readMoreToggleArea = 17;
        public static final int ReadMoreTextView_readMoreTypeface = 18;

        private styleable() {}
    }
}

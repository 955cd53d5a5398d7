package com.prisanex.sakura;

public final class R {
    public static final class attr {
        /**  刷新间隔，单位毫秒
         */
        public static final int refresh_interval=0x7f010000;
        /**  自定义背景颜色
         *  背景颜色
         */
        public static final int background_color=0x7f010001;
        /**  自定义应用名称颜色
         *  名称颜色
         */
        public static final int name_color=0x7f010002;
        /**  自定义详细信息颜色
         *  详情颜色
         */
        public static final int content_color=0x7f010003;
        /**  自定义点击提示颜色
         *  提示颜色
         */
        public static final int tips_color=0x7f010004;
        /**  自定义遮罩颜色
         *  背景遮罩
         */
        public static final int overlay_color=0x7f010005;
        /**  自定义广告条滚动效果
         *  切换效果
         */
        public static final int transition=0x7f010006;
        /**  自定义banner背景
         *  宣传条背景
         */
        public static final int background_drawable=0x7f010007;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int flower=0x7f020001;
        public static final int flower1=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int ladybug=0x7f020005;
        public static final int left=0x7f020006;
        public static final int text=0x7f020007;
    }
    public static final class id {
        public static final int ad_container=0x7f05000a;
        public static final int black=0x7f050009;
        public static final int blue=0x7f050004;
        public static final int brown=0x7f050005;
        public static final int fade=0x7f050002;
        public static final int green=0x7f050006;
        public static final int hyperspace=0x7f050003;
        public static final int make_money=0x7f05000b;
        public static final int orange=0x7f050007;
        public static final int pushleft=0x7f050001;
        public static final int pushup=0x7f050000;
        public static final int rosy=0x7f050008;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int description=0x7f060001;
        public static final int notification=0x7f060002;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class styleable {
        public static final int[] offerBanner={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          *  刷新间隔，单位毫秒
         */
        public static final int offerBanner_refresh_interval=0;
        /**
          *  自定义背景颜色
          *  背景颜色
         */
        public static final int offerBanner_background_color=1;
        /**
          *  自定义应用名称颜色
          *  名称颜色
         */
        public static final int offerBanner_name_color=2;
        /**
          *  自定义详细信息颜色
          *  详情颜色
         */
        public static final int offerBanner_content_color=3;
        /**
          *  自定义点击提示颜色
          *  提示颜色
         */
        public static final int offerBanner_tips_color=4;
        /**
          *  自定义遮罩颜色
          *  背景遮罩
         */
        public static final int offerBanner_overlay_color=5;
        /**
          *  自定义广告条滚动效果
          *  切换效果
         */
        public static final int offerBanner_transition=6;
        /**
          *  自定义banner背景
          *  宣传条背景
         */
        public static final int offerBanner_background_drawable=7;
    };
    public static final class xml {
        public static final int wallpaper=0x7f040000;
    }
}

package com.zenrono.sgm;

public final class R {
    public static final class anim {
        public static final int button_press=0x7f040000;
        public static final int help_in=0x7f040001;
        public static final int left_in=0x7f040002;
        public static final int main_in=0x7f040003;
        public static final int main_out=0x7f040004;
        public static final int right_in=0x7f040005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int banner=0x7f020001;
        public static final int help=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int left_arrow=0x7f020004;
        public static final int otherapps=0x7f020005;
        public static final int share=0x7f020006;
        public static final int splash=0x7f020007;
    }
    public static final class id {
        public static final int ad=0x7f060003;
        public static final int btn_help=0x7f060013;
        public static final int btn_other_apps=0x7f06000a;
        public static final int btn_share=0x7f060012;
        public static final int hll_comment=0x7f060008;
        public static final int hll_header=0x7f060011;
        public static final int hll_words=0x7f06000b;
        public static final int imageView1=0x7f060010;
        public static final int img_banner=0x7f060000;
        public static final int lst_help=0x7f060002;
        public static final int lst_otherapps=0x7f06000d;
        public static final int lst_word=0x7f06000c;
        public static final int txt_comment=0x7f060009;
        public static final int txt_definition=0x7f060005;
        public static final int txt_description=0x7f06000f;
        public static final int txt_help=0x7f060004;
        public static final int txt_meaning=0x7f060014;
        public static final int txt_prompt=0x7f060001;
        public static final int txt_title=0x7f06000e;
        public static final int txt_word=0x7f060006;
        public static final int vsw_switcher=0x7f060007;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int help_listitem=0x7f030001;
        public static final int main=0x7f030002;
        public static final int other_apps=0x7f030003;
        public static final int otherapp_listitem=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int word=0x7f030006;
        public static final int word_listitem=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int comment=0x7f050003;
        public static final int exit_confirm=0x7f050004;
        public static final int help=0x7f050005;
        public static final int other_apps=0x7f050006;
        public static final int share_using=0x7f050002;
        public static final int word_search=0x7f050001;
    }
}

package com.jt.TODO_Full;

public final class R {
    public static final class anim {
        public static final int layout_animation_row_left_slide=0x7f040000;
        public static final int slide_left=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f070000;
        public static final int green=0x7f070001;
        public static final int purpule=0x7f070003;
        public static final int red=0x7f070002;
        public static final int yellow=0x7f070004;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int app_notes=0x7f020001;
        public static final int bar=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bg_style=0x7f020004;
        public static final int bg_style2=0x7f020005;
        public static final int blue=0x7f020006;
        public static final int clear=0x7f020007;
        public static final int clear2=0x7f020008;
        public static final int clearall_selector=0x7f020009;
        public static final int create=0x7f02000a;
        public static final int create2=0x7f02000b;
        public static final int create_selector=0x7f02000c;
        public static final int delete=0x7f02000d;
        public static final int delete2=0x7f02000e;
        public static final int delete_all=0x7f02000f;
        public static final int delete_marked=0x7f020010;
        public static final int delete_selector=0x7f020011;
        public static final int done=0x7f020012;
        public static final int done2=0x7f020013;
        public static final int done_selector=0x7f020014;
        public static final int edit=0x7f020015;
        public static final int edit2=0x7f020016;
        public static final int edit_selector=0x7f020017;
        public static final int edit_style=0x7f020018;
        public static final int green=0x7f020019;
        public static final int ic_menu_delete=0x7f02001a;
        public static final int ic_menu_edit=0x7f02001b;
        public static final int joltalogo=0x7f02001c;
        public static final int left=0x7f02001d;
        public static final int main_bg=0x7f02001e;
        public static final int main_bg2=0x7f02001f;
        public static final int purp=0x7f020020;
        public static final int red=0x7f020021;
        public static final int right=0x7f020022;
        public static final int view_a=0x7f020023;
        public static final int view_b=0x7f020024;
        public static final int view_selector=0x7f020025;
        public static final int yellow=0x7f020026;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f080000;
        public static final int RelativeLayout01=0x7f080001;
        public static final int TextView01=0x7f080007;
        public static final int about_ImageView01=0x7f080003;
        public static final int about_TextView01=0x7f080002;
        public static final int about_TextView02=0x7f080005;
        public static final int about_TextView03=0x7f080008;
        public static final int blue=0x7f08001a;
        public static final int cancel=0x7f08001d;
        public static final int clearAllImg=0x7f080024;
        public static final int create=0x7f080012;
        public static final int date=0x7f08001f;
        public static final int deleteImg=0x7f08000e;
        public static final int desc2=0x7f080029;
        public static final int doneImage=0x7f080025;
        public static final int editImg=0x7f08000d;
        public static final int green=0x7f080017;
        public static final int horizontalScrollView1=0x7f080014;
        public static final int imageView1=0x7f080021;
        public static final int imageView3=0x7f080026;
        public static final int imageView4=0x7f080022;
        public static final int imageView5=0x7f080027;
        public static final int linearLayout1=0x7f08001b;
        public static final int linearLayout2=0x7f08001e;
        public static final int linearLayout3=0x7f080015;
        public static final int linear_main=0x7f08000b;
        public static final int listView1=0x7f080013;
        public static final int main_layout=0x7f080011;
        public static final int note=0x7f08000f;
        public static final int ok=0x7f08002a;
        public static final int purpule=0x7f080019;
        public static final int red=0x7f080018;
        public static final int relativeLayout1=0x7f08000c;
        public static final int save=0x7f08001c;
        public static final int scrollView1=0x7f080028;
        public static final int textView1=0x7f080009;
        public static final int textView2=0x7f08000a;
        public static final int time=0x7f080020;
        public static final int title=0x7f080010;
        public static final int txt_moreapps=0x7f080004;
        public static final int version=0x7f080006;
        public static final int view=0x7f080023;
        public static final int yellow=0x7f080016;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int custome_list=0x7f030001;
        public static final int custome_list2=0x7f030002;
        public static final int main=0x7f030003;
        public static final int note_editor=0x7f030004;
        public static final int popup=0x7f030005;
        public static final int view_task=0x7f030006;
    }
    public static final class raw {
        public static final int party=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int str_about=0x7f060003;
        public static final int str_aboutinfo=0x7f060004;
        public static final int str_poweredby=0x7f060002;
        public static final int str_version=0x7f060001;
    }
}

package com.media.chantdroid;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int fadeinfadeout=0x7f040001;
        public static final int mainfadein=0x7f040002;
        public static final int splashfadeout=0x7f040003;
    }
    public static final class array {
        public static final int sleep_array=0x7f070000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int backglowfive=0x7f020001;
        public static final int backglowfour=0x7f020002;
        public static final int backglowone=0x7f020003;
        public static final int backglowsix=0x7f020004;
        public static final int backglowthree=0x7f020005;
        public static final int backglowtwo=0x7f020006;
        public static final int background=0x7f020007;
        public static final int backgrounsplash=0x7f020008;
        public static final int backnoglow=0x7f020009;
        public static final int butt_med_machine=0x7f02000a;
        public static final int butt_med_machine_on=0x7f02000b;
        public static final int butt_med_radio=0x7f02000c;
        public static final int butt_med_radio_on=0x7f02000d;
        public static final int buttfivetogg=0x7f02000e;
        public static final int buttfourtogg=0x7f02000f;
        public static final int buttmachinetogg=0x7f020010;
        public static final int buttonetogg=0x7f020011;
        public static final int buttradiotogg=0x7f020012;
        public static final int buttsixtogg=0x7f020013;
        public static final int buttthreetogg=0x7f020014;
        public static final int butttwotogg=0x7f020015;
        public static final int definition=0x7f020016;
        public static final int flipimage_00=0x7f020017;
        public static final int flipimage_01=0x7f020018;
        public static final int flipimage_02=0x7f020019;
        public static final int flipimage_03=0x7f02001a;
        public static final int flipimage_04=0x7f02001b;
        public static final int flipimage_05=0x7f02001c;
        public static final int flipimage_07=0x7f02001d;
        public static final int flipimage_08=0x7f02001e;
        public static final int flipimage_09=0x7f02001f;
        public static final int iconfive=0x7f020020;
        public static final int iconfiveon=0x7f020021;
        public static final int iconfour=0x7f020022;
        public static final int iconfouron=0x7f020023;
        public static final int icongap=0x7f020024;
        public static final int iconone=0x7f020025;
        public static final int icononeon=0x7f020026;
        public static final int iconsix=0x7f020027;
        public static final int iconsixon=0x7f020028;
        public static final int iconthree=0x7f020029;
        public static final int iconthreeon=0x7f02002a;
        public static final int icontwo=0x7f02002b;
        public static final int icontwoon=0x7f02002c;
        public static final int logomain=0x7f02002d;
        public static final int menu_bright=0x7f02002e;
        public static final int menu_close=0x7f02002f;
        public static final int menu_info=0x7f020030;
        public static final int menu_main=0x7f020031;
        public static final int menu_share=0x7f020032;
        public static final int menu_sleep=0x7f020033;
        public static final int menu_wiki=0x7f020034;
        public static final int statusicon=0x7f020035;
        public static final int strobe_close=0x7f020036;
        public static final int strobe_view=0x7f020037;
        public static final int timeroutline=0x7f020038;
    }
    public static final class id {
        public static final int Button01=0x7f090006;
        public static final int FrameLayout01=0x7f09001a;
        public static final int ImageView01=0x7f090004;
        public static final int ImageView02=0x7f090009;
        public static final int LinearLayout01=0x7f090001;
        public static final int LinearLayout02=0x7f09000c;
        public static final int LinearLayout03=0x7f090023;
        public static final int LinearLayout04=0x7f090018;
        public static final int LinearLayout05=0x7f09001f;
        public static final int LinearLayout07=0x7f090016;
        public static final int LinearLayout09=0x7f090021;
        public static final int ScrollView01=0x7f090003;
        public static final int TextView01=0x7f090005;
        public static final int TextView02=0x7f09001c;
        public static final int TextView03=0x7f090024;
        public static final int TextView04=0x7f090020;
        public static final int TextView05=0x7f090022;
        public static final int Timer=0x7f090014;
        public static final int TimerLayout=0x7f090013;
        public static final int TimerLayoutRad=0x7f090025;
        public static final int buttDialogSleepCancel=0x7f090029;
        public static final int buttFourText=0x7f090012;
        public static final int buttOneText=0x7f09000b;
        public static final int buttRadio=0x7f090019;
        public static final int buttSoundMach=0x7f090017;
        public static final int buttStopTimer=0x7f090028;
        public static final int buttThreeText=0x7f090010;
        public static final int buttTwoText=0x7f09000e;
        public static final int buttonfour=0x7f090011;
        public static final int buttonone=0x7f09000a;
        public static final int buttonthree=0x7f09000f;
        public static final int buttontwo=0x7f09000d;
        public static final int flip=0x7f090031;
        public static final int flipLayout=0x7f090000;
        public static final int flipperclose=0x7f09002d;
        public static final int instructions01=0x7f090008;
        public static final int instructions02=0x7f09001d;
        public static final int logButt=0x7f09002b;
        public static final int logText=0x7f09002a;
        public static final int mainempty=0x7f090007;
        public static final int medWord=0x7f090002;
        public static final int menuexit=0x7f090032;
        public static final int menuinfo=0x7f090034;
        public static final int menumain=0x7f09002e;
        public static final int menushare=0x7f09002f;
        public static final int menuwiki=0x7f090033;
        public static final int playPause=0x7f09001e;
        public static final int sleep=0x7f090030;
        public static final int sleepCancelText=0x7f090027;
        public static final int spinner=0x7f090026;
        public static final int titleMain=0x7f090015;
        public static final int vers=0x7f09001b;
        public static final int webView=0x7f09002c;
    }
    public static final class layout {
        public static final int flipper=0x7f030000;
        public static final int infodialog=0x7f030001;
        public static final int main=0x7f030002;
        public static final int mainmenu=0x7f030003;
        public static final int medradio=0x7f030004;
        public static final int sleep=0x7f030005;
        public static final int sleepcancel=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int updatelog=0x7f030008;
        public static final int wiki=0x7f030009;
    }
    public static final class menu {
        public static final int flipperclose=0x7f080000;
        public static final int menu=0x7f080001;
        public static final int menumain=0x7f080002;
        public static final int menuradio=0x7f080003;
        public static final int wikimenu=0x7f080004;
    }
    public static final class raw {
        public static final int bell001_f=0x7f050000;
        public static final int birdback_01=0x7f050001;
        public static final int chant001_f=0x7f050002;
        public static final int chant002_f=0x7f050003;
        public static final int chant003_f=0x7f050004;
        public static final int chant004_f=0x7f050005;
        public static final int drum001_f=0x7f050006;
        public static final int drum002_f=0x7f050007;
        public static final int flute_01=0x7f050008;
        public static final int flute_02=0x7f050009;
        public static final int flute_03=0x7f05000a;
        public static final int flute_04=0x7f05000b;
        public static final int flute_05=0x7f05000c;
        public static final int silence_01=0x7f05000d;
        public static final int silence_02=0x7f05000e;
        public static final int silence_03=0x7f05000f;
        public static final int water_01=0x7f050010;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int app_statmsg=0x7f060004;
        public static final int app_status=0x7f060003;
        public static final int app_vers=0x7f060002;
        public static final int change_info=0x7f060006;
        public static final int change_title=0x7f060005;
        public static final int email_address=0x7f06000b;
        public static final int email_subject=0x7f06000c;
        public static final int email_text=0x7f06000d;
        public static final int hello=0x7f060000;
        public static final int info_text=0x7f060010;
        public static final int info_title=0x7f06000f;
        public static final int instRadio=0x7f06000a;
        public static final int instructions=0x7f060007;
        public static final int instructionsReturn=0x7f060009;
        public static final int instructions_main=0x7f060008;
        public static final int radioStation=0x7f06000e;
        public static final int sleep_cancel=0x7f060012;
        public static final int sleep_prompt=0x7f060011;
    }
}

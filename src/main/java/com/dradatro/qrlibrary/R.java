package com.dradatro.qrlibrary;

public final class R {
    public static final class anim {
        public static final int activity_off=0x7f050000;
        public static final int activity_on=0x7f050001;
        public static final int fade_in=0x7f05000b;
        public static final int mplayer_bottom_in=0x7f05000e;
        public static final int mplayer_bottom_out=0x7f05000f;
        public static final int mplayer_top_in=0x7f050010;
        public static final int mplayer_top_out=0x7f050011;
        public static final int push_bottom_in=0x7f050013;
        public static final int push_bottom_out=0x7f050014;
        public static final int push_left_in=0x7f050015;
        public static final int push_left_out=0x7f050016;
        public static final int release_bottom_in=0x7f050017;
        public static final int release_bottom_out=0x7f050018;
        public static final int rotata_show=0x7f050019;
        public static final int shake_umeng_socialize_cycle_5=0x7f05001a;
        public static final int shake_umeng_socialize_dlg_alpha=0x7f05001b;
        public static final int shake_umeng_socialize_dlg_scale=0x7f05001c;
        public static final int shake_umeng_socialize_edit_anim=0x7f05001d;
        public static final int shake_umeng_socialize_imageview_rotate=0x7f05001e;
        public static final int shake_umeng_socialize_scrshot_dlg=0x7f05001f;
        public static final int umeng_socialize_fade_in=0x7f050020;
        public static final int umeng_socialize_fade_out=0x7f050021;
        public static final int umeng_socialize_shareboard_animation_in=0x7f050022;
        public static final int umeng_socialize_shareboard_animation_out=0x7f050023;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f050024;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f050025;
    }
    public static final class attr {
        public static final int entries=0x7f010003;
        public static final int gravity=0x7f010006;
        public static final int animationDuration=0x7f010029;
        public static final int spacing=0x7f01002a;
        public static final int unselectedAlpha=0x7f01002b;
        public static final int galleryStyle=0x7f010005;
        public static final int ptr_content=0x7f010041;
        /**  Resistance when pull-up 
         */
        public static final int ptr_resistance=0x7f010042;
        /**  The ratio of the header height to the refresh height 
         */
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f010043;
        /**  The duration to return back to the refresh position     
         */
        public static final int ptr_duration_to_close=0x7f010044;
        public static final int ptr_duration_to_close_header=0x7f010045;
        public static final int ptr_keep_header_when_refresh=0x7f010047;
        public static final int ptr_pull_to_fresh=0x7f010046;
        public static final int ptr_header=0x7f010040;
        public static final int ptr_rotate_ani_time=0x7f01003f;
        public static final int gridColor=0x7f0100b2;
        public static final int lineColor=0x7f0100b1;
        /**  grid password view attr 
         */
        public static final int textColor=0x7f0100af;
        /**  字体大小
         */
        public static final int textSize=0x7f0100b0;
        public static final int lineWidth=0x7f0100b3;
        public static final int passwordLength=0x7f0100b4;
        public static final int passwordTransformation=0x7f0100b5;
        public static final int passwordType=0x7f0100b6;
    }
    public static final class color {
        public static final int background_color=0x7f0b0001;
        public static final int black1=0x7f0b0005;
        public static final int blue1=0x7f0b000b;
        public static final int c1=0x7f0b000f;
        public static final int c10=0x7f0b0010;
        public static final int c11=0x7f0b0011;
        public static final int c12=0x7f0b0012;
        public static final int c13=0x7f0b0013;
        public static final int c14=0x7f0b0014;
        public static final int c15=0x7f0b0015;
        public static final int c16=0x7f0b0016;
        public static final int c17=0x7f0b0017;
        public static final int c18=0x7f0b0018;
        public static final int c2=0x7f0b001b;
        public static final int c20=0x7f0b001c;
        public static final int c3=0x7f0b001f;
        public static final int c4=0x7f0b0021;
        public static final int c5=0x7f0b0023;
        public static final int c6=0x7f0b0025;
        public static final int c7=0x7f0b0027;
        public static final int c8=0x7f0b0029;
        public static final int c9=0x7f0b002a;
        public static final int dialog_red=0x7f0b0047;
        public static final int dumpling_black=0x7f0b004a;
        public static final int food_list_menu_gray=0x7f0b006e;
        public static final int gray=0x7f0b0072;
        public static final int green=0x7f0b0078;
        public static final int green1=0x7f0b0079;
        public static final int juhuangse=0x7f0b0081;
        public static final int lightgreen=0x7f0b0083;
        public static final int line_color=0x7f0b0084;
        public static final int orderPay_black=0x7f0b008d;
        public static final int payPass_gray=0x7f0b008e;
        public static final int payPass_red=0x7f0b008f;
        public static final int primary=0x7f0b0091;
        public static final int primary_dark=0x7f0b0092;
        public static final int red=0x7f0b0095;
        public static final int red_color=0x7f0b0098;
        public static final int red_color2=0x7f0b0099;
        /**  Results bitmap window, only when not showing the barcode 
         */
        public static final int result_view=0x7f0b009c;
        public static final int stateus_bar_color=0x7f0b00a4;
        public static final int transparent=0x7f0b00c3;
        public static final int umeng_socialize_color_group=0x7f0b00c4;
        public static final int umeng_socialize_comments_bg=0x7f0b00c5;
        public static final int umeng_socialize_divider=0x7f0b00c6;
        public static final int umeng_socialize_edit_bg=0x7f0b00c7;
        public static final int umeng_socialize_grid_divider_line=0x7f0b00c8;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0b00c9;
        public static final int umeng_socialize_list_item_textcolor=0x7f0b00ca;
        public static final int umeng_socialize_text_friends_list=0x7f0b00cb;
        public static final int umeng_socialize_text_share_content=0x7f0b00cc;
        public static final int umeng_socialize_text_time=0x7f0b00cd;
        public static final int umeng_socialize_text_title=0x7f0b00ce;
        public static final int umeng_socialize_text_ucenter=0x7f0b00cf;
        public static final int umeng_socialize_ucenter_bg=0x7f0b00d0;
        public static final int viewfinder_mask=0x7f0b00d2;
        public static final int white=0x7f0b010e;
        public static final int yellow=0x7f0b011b;
        public static final int yellow_color=0x7f0b011c;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines. 
         */
        public static final int activity_horizontal_margin=0x7f080226;
        public static final int activity_vertical_margin=0x7f080227;
        public static final int alphabet_size=0x7f080228;
        public static final int h10=0x7f080245;
        public static final int h11=0x7f080246;
        public static final int h12=0x7f080247;
        public static final int h3=0x7f080253;
        public static final int h4=0x7f080254;
        public static final int h5=0x7f080255;
        public static final int h6=0x7f080256;
        public static final int h7=0x7f080257;
        public static final int h8=0x7f080258;
        public static final int h9=0x7f080259;
        public static final int px10=0x7f080000;
        public static final int px100=0x7f080001;
        public static final int px102=0x7f080003;
        public static final int px104=0x7f080004;
        public static final int px106=0x7f080005;
        public static final int px108=0x7f080006;
        public static final int px110=0x7f080007;
        public static final int px112=0x7f080008;
        public static final int px114=0x7f080009;
        public static final int px116=0x7f08000a;
        public static final int px118=0x7f08000b;
        public static final int px12=0x7f08000c;
        public static final int px120=0x7f08000d;
        public static final int px122=0x7f08000e;
        public static final int px124=0x7f08000f;
        public static final int px126=0x7f080010;
        public static final int px128=0x7f080011;
        public static final int px130=0x7f080012;
        public static final int px132=0x7f080013;
        public static final int px134=0x7f080014;
        public static final int px136=0x7f080015;
        public static final int px138=0x7f080016;
        public static final int px14=0x7f080017;
        public static final int px140=0x7f080018;
        public static final int px142=0x7f080019;
        public static final int px144=0x7f08001a;
        public static final int px146=0x7f08001b;
        public static final int px148=0x7f08001c;
        public static final int px150=0x7f08001d;
        public static final int px152=0x7f08001e;
        public static final int px154=0x7f08001f;
        public static final int px156=0x7f080020;
        public static final int px158=0x7f080021;
        public static final int px16=0x7f080022;
        public static final int px160=0x7f080023;
        public static final int px162=0x7f080024;
        public static final int px164=0x7f080025;
        public static final int px166=0x7f080026;
        public static final int px168=0x7f080027;
        public static final int px170=0x7f080028;
        public static final int px172=0x7f080029;
        public static final int px174=0x7f08002a;
        public static final int px176=0x7f08002b;
        public static final int px178=0x7f08002c;
        public static final int px18=0x7f08002d;
        public static final int px180=0x7f08002e;
        public static final int px182=0x7f08002f;
        public static final int px184=0x7f080030;
        public static final int px186=0x7f080031;
        public static final int px188=0x7f080032;
        public static final int px190=0x7f080033;
        public static final int px192=0x7f080034;
        public static final int px194=0x7f080035;
        public static final int px196=0x7f080036;
        public static final int px198=0x7f080037;
        public static final int px2=0x7f080038;
        public static final int px20=0x7f080039;
        public static final int px200=0x7f08003a;
        public static final int px202=0x7f08003b;
        public static final int px204=0x7f08003c;
        public static final int px206=0x7f08003d;
        public static final int px208=0x7f08003e;
        public static final int px210=0x7f08003f;
        public static final int px212=0x7f080040;
        public static final int px214=0x7f080041;
        public static final int px216=0x7f080042;
        public static final int px218=0x7f080043;
        public static final int px22=0x7f080044;
        public static final int px220=0x7f080045;
        public static final int px222=0x7f080046;
        public static final int px224=0x7f080047;
        public static final int px226=0x7f080048;
        public static final int px228=0x7f080049;
        public static final int px230=0x7f08004a;
        public static final int px232=0x7f08004b;
        public static final int px234=0x7f08004c;
        public static final int px236=0x7f08004d;
        public static final int px238=0x7f08004e;
        public static final int px24=0x7f08004f;
        public static final int px240=0x7f080050;
        public static final int px242=0x7f080051;
        public static final int px244=0x7f080052;
        public static final int px246=0x7f080053;
        public static final int px248=0x7f080054;
        public static final int px250=0x7f080055;
        public static final int px252=0x7f080056;
        public static final int px254=0x7f080057;
        public static final int px256=0x7f080058;
        public static final int px258=0x7f080059;
        public static final int px26=0x7f08005a;
        public static final int px260=0x7f08005b;
        public static final int px262=0x7f08005c;
        public static final int px264=0x7f08005d;
        public static final int px266=0x7f08005e;
        public static final int px268=0x7f08005f;
        public static final int px270=0x7f080060;
        public static final int px272=0x7f080061;
        public static final int px274=0x7f080062;
        public static final int px276=0x7f080063;
        public static final int px278=0x7f080064;
        public static final int px28=0x7f080065;
        public static final int px280=0x7f080066;
        public static final int px282=0x7f080067;
        public static final int px284=0x7f080068;
        public static final int px286=0x7f080069;
        public static final int px288=0x7f08006a;
        public static final int px290=0x7f08006b;
        public static final int px292=0x7f08006c;
        public static final int px294=0x7f08006d;
        public static final int px296=0x7f08006e;
        public static final int px298=0x7f08006f;
        public static final int px30=0x7f080070;
        public static final int px300=0x7f080071;
        public static final int px302=0x7f080072;
        public static final int px304=0x7f080073;
        public static final int px306=0x7f080074;
        public static final int px308=0x7f080075;
        public static final int px310=0x7f080076;
        public static final int px312=0x7f080077;
        public static final int px314=0x7f080078;
        public static final int px316=0x7f080079;
        public static final int px318=0x7f08007a;
        public static final int px32=0x7f08007b;
        public static final int px320=0x7f08007c;
        public static final int px322=0x7f08007d;
        public static final int px324=0x7f08007e;
        public static final int px326=0x7f08007f;
        public static final int px328=0x7f080080;
        public static final int px330=0x7f080081;
        public static final int px332=0x7f080082;
        public static final int px334=0x7f080083;
        public static final int px336=0x7f080084;
        public static final int px338=0x7f080085;
        public static final int px34=0x7f080086;
        public static final int px340=0x7f080087;
        public static final int px342=0x7f080088;
        public static final int px344=0x7f080089;
        public static final int px346=0x7f08008a;
        public static final int px348=0x7f08008b;
        public static final int px350=0x7f08008c;
        public static final int px352=0x7f08008d;
        public static final int px354=0x7f08008e;
        public static final int px356=0x7f08008f;
        public static final int px358=0x7f080090;
        public static final int px36=0x7f080091;
        public static final int px360=0x7f080092;
        public static final int px362=0x7f080093;
        public static final int px364=0x7f080094;
        public static final int px366=0x7f080095;
        public static final int px368=0x7f080096;
        public static final int px370=0x7f080097;
        public static final int px372=0x7f080098;
        public static final int px374=0x7f080099;
        public static final int px376=0x7f08009a;
        public static final int px378=0x7f08009b;
        public static final int px38=0x7f08009c;
        public static final int px380=0x7f08009d;
        public static final int px382=0x7f08009e;
        public static final int px384=0x7f08009f;
        public static final int px386=0x7f0800a0;
        public static final int px388=0x7f0800a1;
        public static final int px390=0x7f0800a2;
        public static final int px392=0x7f0800a3;
        public static final int px394=0x7f0800a4;
        public static final int px396=0x7f0800a5;
        public static final int px398=0x7f0800a6;
        public static final int px4=0x7f0800a7;
        public static final int px40=0x7f0800a8;
        public static final int px400=0x7f0800a9;
        public static final int px402=0x7f0800aa;
        public static final int px404=0x7f0800ab;
        public static final int px406=0x7f0800ac;
        public static final int px408=0x7f0800ad;
        public static final int px410=0x7f0800ae;
        public static final int px412=0x7f0800af;
        public static final int px414=0x7f0800b0;
        public static final int px416=0x7f0800b1;
        public static final int px418=0x7f0800b2;
        public static final int px42=0x7f0800b3;
        public static final int px420=0x7f0800b4;
        public static final int px422=0x7f0800b5;
        public static final int px424=0x7f0800b6;
        public static final int px426=0x7f0800b7;
        public static final int px428=0x7f0800b8;
        public static final int px430=0x7f0800b9;
        public static final int px432=0x7f0800ba;
        public static final int px434=0x7f0800bb;
        public static final int px436=0x7f0800bc;
        public static final int px438=0x7f0800bd;
        public static final int px44=0x7f0800be;
        public static final int px440=0x7f0800bf;
        public static final int px442=0x7f0800c0;
        public static final int px444=0x7f0800c1;
        public static final int px446=0x7f0800c2;
        public static final int px448=0x7f0800c3;
        public static final int px450=0x7f0800c4;
        public static final int px452=0x7f0800c5;
        public static final int px454=0x7f0800c6;
        public static final int px456=0x7f0800c7;
        public static final int px458=0x7f0800c8;
        public static final int px46=0x7f0800c9;
        public static final int px460=0x7f0800ca;
        public static final int px462=0x7f0800cb;
        public static final int px464=0x7f0800cc;
        public static final int px466=0x7f0800cd;
        public static final int px468=0x7f0800ce;
        public static final int px470=0x7f0800cf;
        public static final int px472=0x7f0800d0;
        public static final int px474=0x7f0800d1;
        public static final int px476=0x7f0800d2;
        public static final int px478=0x7f0800d3;
        public static final int px48=0x7f0800d4;
        public static final int px480=0x7f0800d5;
        public static final int px482=0x7f0800d6;
        public static final int px484=0x7f0800d7;
        public static final int px486=0x7f0800d8;
        public static final int px488=0x7f0800d9;
        public static final int px490=0x7f0800da;
        public static final int px492=0x7f0800db;
        public static final int px494=0x7f0800dc;
        public static final int px496=0x7f0800dd;
        public static final int px498=0x7f0800de;
        public static final int px50=0x7f0800df;
        public static final int px500=0x7f0800e0;
        public static final int px502=0x7f0800e1;
        public static final int px504=0x7f0800e2;
        public static final int px506=0x7f0800e3;
        public static final int px508=0x7f0800e4;
        public static final int px510=0x7f0800e5;
        public static final int px512=0x7f0800e6;
        public static final int px514=0x7f0800e7;
        public static final int px516=0x7f0800e8;
        public static final int px518=0x7f0800e9;
        public static final int px52=0x7f0800ea;
        public static final int px520=0x7f0800eb;
        public static final int px522=0x7f0800ec;
        public static final int px524=0x7f0800ed;
        public static final int px526=0x7f0800ee;
        public static final int px528=0x7f0800ef;
        public static final int px530=0x7f0800f0;
        public static final int px532=0x7f0800f1;
        public static final int px534=0x7f0800f2;
        public static final int px536=0x7f0800f3;
        public static final int px538=0x7f0800f4;
        public static final int px54=0x7f0800f5;
        public static final int px540=0x7f0800f6;
        public static final int px542=0x7f0800f7;
        public static final int px544=0x7f0800f8;
        public static final int px546=0x7f0800f9;
        public static final int px548=0x7f0800fa;
        public static final int px550=0x7f0800fb;
        public static final int px552=0x7f0800fc;
        public static final int px554=0x7f0800fd;
        public static final int px556=0x7f0800fe;
        public static final int px558=0x7f0800ff;
        public static final int px56=0x7f080100;
        public static final int px560=0x7f080101;
        public static final int px562=0x7f080102;
        public static final int px564=0x7f080103;
        public static final int px566=0x7f080104;
        public static final int px568=0x7f080105;
        public static final int px570=0x7f080106;
        public static final int px572=0x7f080107;
        public static final int px574=0x7f080108;
        public static final int px576=0x7f080109;
        public static final int px578=0x7f08010a;
        public static final int px58=0x7f08010b;
        public static final int px580=0x7f08010c;
        public static final int px582=0x7f08010d;
        public static final int px584=0x7f08010e;
        public static final int px586=0x7f08010f;
        public static final int px588=0x7f080110;
        public static final int px590=0x7f080111;
        public static final int px592=0x7f080112;
        public static final int px594=0x7f080113;
        public static final int px596=0x7f080114;
        public static final int px598=0x7f080115;
        public static final int px6=0x7f080116;
        public static final int px60=0x7f080117;
        public static final int px600=0x7f080118;
        public static final int px602=0x7f080119;
        public static final int px604=0x7f08011a;
        public static final int px606=0x7f08011b;
        public static final int px608=0x7f08011c;
        public static final int px610=0x7f08011d;
        public static final int px612=0x7f08011e;
        public static final int px614=0x7f08011f;
        public static final int px616=0x7f080120;
        public static final int px618=0x7f080121;
        public static final int px62=0x7f080122;
        public static final int px620=0x7f080123;
        public static final int px622=0x7f080124;
        public static final int px624=0x7f080125;
        public static final int px626=0x7f080126;
        public static final int px628=0x7f080127;
        public static final int px630=0x7f080128;
        public static final int px632=0x7f080129;
        public static final int px634=0x7f08012a;
        public static final int px636=0x7f08012b;
        public static final int px638=0x7f08012c;
        public static final int px64=0x7f08012d;
        public static final int px640=0x7f08012e;
        public static final int px66=0x7f080138;
        public static final int px68=0x7f080143;
        public static final int px70=0x7f08014e;
        public static final int px72=0x7f080159;
        public static final int px74=0x7f080164;
        public static final int px76=0x7f08016f;
        public static final int px78=0x7f08017a;
        public static final int px8=0x7f080185;
        public static final int px80=0x7f080186;
        public static final int px82=0x7f080191;
        public static final int px84=0x7f08019c;
        public static final int px86=0x7f0801a7;
        public static final int px88=0x7f0801b2;
        public static final int px90=0x7f0801bd;
        public static final int px92=0x7f0801c8;
        public static final int px94=0x7f0801d3;
        public static final int px96=0x7f0801de;
        public static final int px98=0x7f0801e9;
        public static final int umeng_socialize_pad_window_height=0x7f080283;
        public static final int umeng_socialize_pad_window_width=0x7f080284;
        public static final int view_height=0x7f080287;
    }
    public static final class drawable {
        public static final int add_bank_drawable=0x7f020017;
        public static final int back_right=0x7f02002c;
        public static final int background_color_selector=0x7f02002e;
        public static final int bank_drawable=0x7f020034;
        public static final int bank_icon=0x7f020035;
        public static final int bank_mohu=0x7f020038;
        public static final int bg_history_content=0x7f02003c;
        public static final int bg_history_title=0x7f02003d;
        public static final int bg_item_selected=0x7f02003e;
        public static final int bg_item_unselected=0x7f02003f;
        public static final int bg_pop_item_selected=0x7f020040;
        public static final int bg_pop_item_unselected=0x7f020041;
        public static final int bg_qr_box=0x7f020042;
        public static final int btn_closed=0x7f02004d;
        public static final int btn_opened=0x7f02004f;
        public static final int btn_pop_selector=0x7f020051;
        public static final int btn_qr_selector=0x7f020052;
        public static final int circle_red=0x7f020059;
        public static final int content_btn_link_01=0x7f020061;
        public static final int content_ico_delete=0x7f020064;
        public static final int content_icon=0x7f020065;
        public static final int content_spanner_more=0x7f02006b;
        public static final int coupon_top_img=0x7f02006f;
        public static final int data_error=0x7f020072;
        public static final int dialog_background=0x7f02007d;
        public static final int dialog_d=0x7f020086;
        public static final int gold=0x7f020102;
        public static final int gridpassword_bg=0x7f020105;
        public static final int help=0x7f020107;
        public static final int home_nav_logo=0x7f020109;
        public static final int ic_pulltorefresh_arrow=0x7f020111;
        public static final int ic_pulltorefresh_arrow_up=0x7f020112;
        public static final int icon_but=0x7f020114;
        public static final int icon_history=0x7f020118;
        public static final int icon_history_del=0x7f020119;
        public static final int icon_launcher=0x7f02011c;
        public static final int icon_more=0x7f02011d;
        public static final int icon_photos=0x7f02011e;
        public static final int icon_progress_less=0x7f02011f;
        public static final int icon_progress_more=0x7f020120;
        public static final int icon_progressbar=0x7f020121;
        public static final int icon_qr_thumb=0x7f020122;
        public static final int icon_right_arrow=0x7f020123;
        public static final int icon_time=0x7f020124;
        public static final int img_circulation=0x7f020128;
        public static final int ligh_wallet_back=0x7f020169;
        public static final int line_history=0x7f02016f;
        public static final int mywallet_img=0x7f0201dc;
        public static final int pay_btn_ok_selected=0x7f0201e9;
        public static final int pop_bg=0x7f02020d;
        public static final int pop_bg_selector_disabled=0x7f02020e;
        public static final int pop_bg_selector_nomal=0x7f02020f;
        public static final int pop_bg_v2=0x7f020210;
        public static final int pop_line=0x7f020211;
        public static final int popu_background_color=0x7f020212;
        public static final int popu_textcolor_selector=0x7f020213;
        public static final int progress_large=0x7f020231;
        public static final int ptr_rotate_arrow=0x7f020232;
        public static final int public_title_btn_back=0x7f020235;
        public static final int pwd_delete_icon=0x7f02023d;
        public static final int pwd_keyboard_drawable=0x7f02023e;
        public static final int pwd_noright_border=0x7f02023f;
        public static final int pwd_right_border=0x7f020240;
        public static final int pwd_round_border=0x7f020241;
        public static final int qr_background=0x7f020242;
        public static final int qr_text_color_counter=0x7f02024a;
        public static final int recharge_commit_color=0x7f02024c;
        public static final int scan_mask=0x7f020250;
        public static final int shake_umeng_socialize_close=0x7f020262;
        public static final int shake_umeng_socialize_close_button_style=0x7f020263;
        public static final int shake_umeng_socialize_close_pressed=0x7f020264;
        public static final int shake_umeng_socialize_edittext_corner=0x7f020265;
        public static final int shake_umeng_socialize_imgview_border=0x7f020266;
        public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f020267;
        public static final int shake_umeng_socialize_shake_layout_corner=0x7f020268;
        public static final int shake_umeng_socialize_share_btn_style=0x7f020269;
        public static final int share_b=0x7f02026e;
        public static final int shop_ic_launcher=0x7f02026f;
        public static final int tanchuang_1=0x7f0202e5;
        public static final int tanchuang_2=0x7f0202e6;
        public static final int tanchuang_3=0x7f0202e7;
        public static final int textcolor_selector=0x7f0202e8;
        public static final int tips_bg=0x7f0202e9;
        public static final int umeng_socialize_action_back=0x7f0202ef;
        public static final int umeng_socialize_action_back_normal=0x7f0202f0;
        public static final int umeng_socialize_action_back_selected=0x7f0202f1;
        public static final int umeng_socialize_action_comment_normal=0x7f0202f2;
        public static final int umeng_socialize_action_comment_selected=0x7f0202f3;
        public static final int umeng_socialize_action_item_bg=0x7f0202f4;
        public static final int umeng_socialize_action_like=0x7f0202f5;
        public static final int umeng_socialize_action_personal_icon=0x7f0202f6;
        public static final int umeng_socialize_action_personal_normal=0x7f0202f7;
        public static final int umeng_socialize_action_personal_selected=0x7f0202f8;
        public static final int umeng_socialize_action_share_icon=0x7f0202f9;
        public static final int umeng_socialize_action_share_normal=0x7f0202fa;
        public static final int umeng_socialize_action_share_selected=0x7f0202fb;
        public static final int umeng_socialize_action_unlike=0x7f0202fc;
        public static final int umeng_socialize_actionbar_bg=0x7f0202fd;
        public static final int umeng_socialize_at_button=0x7f0202fe;
        public static final int umeng_socialize_at_label_bg=0x7f0202ff;
        public static final int umeng_socialize_at_normal=0x7f020300;
        public static final int umeng_socialize_at_search_bg=0x7f020301;
        public static final int umeng_socialize_at_selected=0x7f020302;
        public static final int umeng_socialize_bind_bg=0x7f020303;
        public static final int umeng_socialize_bind_bt=0x7f020304;
        public static final int umeng_socialize_bind_select_bg=0x7f020305;
        public static final int umeng_socialize_button_blue=0x7f020306;
        public static final int umeng_socialize_button_grey=0x7f020307;
        public static final int umeng_socialize_button_grey_blue=0x7f020308;
        public static final int umeng_socialize_button_login=0x7f020309;
        public static final int umeng_socialize_button_login_normal=0x7f02030a;
        public static final int umeng_socialize_button_login_pressed=0x7f02030b;
        public static final int umeng_socialize_button_red=0x7f02030c;
        public static final int umeng_socialize_button_red_blue=0x7f02030d;
        public static final int umeng_socialize_button_white=0x7f02030e;
        public static final int umeng_socialize_button_white_blue=0x7f02030f;
        public static final int umeng_socialize_checked=0x7f020310;
        public static final int umeng_socialize_comment_bg=0x7f020311;
        public static final int umeng_socialize_comment_icon=0x7f020312;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f020313;
        public static final int umeng_socialize_comment_normal=0x7f020314;
        public static final int umeng_socialize_comment_selected=0x7f020315;
        public static final int umeng_socialize_commnet_header_bg=0x7f020316;
        public static final int umeng_socialize_default_avatar=0x7f020317;
        public static final int umeng_socialize_divider_line=0x7f020318;
        public static final int umeng_socialize_douban_off=0x7f020319;
        public static final int umeng_socialize_douban_on=0x7f02031a;
        public static final int umeng_socialize_facebook=0x7f02031b;
        public static final int umeng_socialize_facebook_close=0x7f02031c;
        public static final int umeng_socialize_facebook_off=0x7f02031d;
        public static final int umeng_socialize_fetch_image=0x7f02031e;
        public static final int umeng_socialize_fetch_image_disabled=0x7f02031f;
        public static final int umeng_socialize_fetch_location=0x7f020320;
        public static final int umeng_socialize_fetch_location_disabled=0x7f020321;
        public static final int umeng_socialize_follow_check=0x7f020322;
        public static final int umeng_socialize_follow_off=0x7f020323;
        public static final int umeng_socialize_follow_on=0x7f020324;
        public static final int umeng_socialize_gmail=0x7f020325;
        public static final int umeng_socialize_gmail_off=0x7f020326;
        public static final int umeng_socialize_google=0x7f020327;
        public static final int umeng_socialize_google_off=0x7f020328;
        public static final int umeng_socialize_input_bar=0x7f020329;
        public static final int umeng_socialize_instagram_off=0x7f02032a;
        public static final int umeng_socialize_instagram_on=0x7f02032b;
        public static final int umeng_socialize_laiwang=0x7f02032c;
        public static final int umeng_socialize_laiwang_dynamic=0x7f02032d;
        public static final int umeng_socialize_laiwang_dynamic_gray=0x7f02032e;
        public static final int umeng_socialize_laiwang_gray=0x7f02032f;
        public static final int umeng_socialize_light_bar_bg=0x7f020330;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020331;
        public static final int umeng_socialize_location_grey=0x7f020332;
        public static final int umeng_socialize_location_ic=0x7f020333;
        public static final int umeng_socialize_location_mark=0x7f020334;
        public static final int umeng_socialize_location_off=0x7f020335;
        public static final int umeng_socialize_location_on=0x7f020336;
        public static final int umeng_socialize_nav_bar_bg=0x7f020337;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020338;
        public static final int umeng_socialize_oauth_check=0x7f020339;
        public static final int umeng_socialize_oauth_check_off=0x7f02033a;
        public static final int umeng_socialize_oauth_check_on=0x7f02033b;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f02033c;
        public static final int umeng_socialize_pv=0x7f02033d;
        public static final int umeng_socialize_qq_login=0x7f02033e;
        public static final int umeng_socialize_qq_off=0x7f02033f;
        public static final int umeng_socialize_qq_on=0x7f020340;
        public static final int umeng_socialize_qzone_off=0x7f020341;
        public static final int umeng_socialize_qzone_on=0x7f020342;
        public static final int umeng_socialize_refersh=0x7f020343;
        public static final int umeng_socialize_renren_off=0x7f020344;
        public static final int umeng_socialize_renren_on=0x7f020345;
        public static final int umeng_socialize_search_icon=0x7f020346;
        public static final int umeng_socialize_shape_bt=0x7f020347;
        public static final int umeng_socialize_shape_cyan=0x7f020348;
        public static final int umeng_socialize_shape_hollow_grey=0x7f020349;
        public static final int umeng_socialize_shape_red=0x7f02034a;
        public static final int umeng_socialize_shape_solid_black=0x7f02034b;
        public static final int umeng_socialize_shape_solid_grey=0x7f02034c;
        public static final int umeng_socialize_shape_yellow=0x7f02034d;
        public static final int umeng_socialize_share_music=0x7f02034e;
        public static final int umeng_socialize_share_pic=0x7f02034f;
        public static final int umeng_socialize_share_to_button=0x7f020350;
        public static final int umeng_socialize_share_transparent_corner=0x7f020351;
        public static final int umeng_socialize_share_video=0x7f020352;
        public static final int umeng_socialize_shareboard_item_background=0x7f020353;
        public static final int umeng_socialize_sidebar_normal=0x7f020354;
        public static final int umeng_socialize_sidebar_selected=0x7f020355;
        public static final int umeng_socialize_sidebar_selector=0x7f020356;
        public static final int umeng_socialize_sina_off=0x7f020357;
        public static final int umeng_socialize_sina_on=0x7f020358;
        public static final int umeng_socialize_slate_bg=0x7f020359;
        public static final int umeng_socialize_sms=0x7f02035a;
        public static final int umeng_socialize_sms_off=0x7f02035b;
        public static final int umeng_socialize_switchbutton_bottom=0x7f02035c;
        public static final int umeng_socialize_switchbutton_btn_pressed=0x7f02035d;
        public static final int umeng_socialize_switchbutton_btn_unpressed=0x7f02035e;
        public static final int umeng_socialize_switchbutton_frame=0x7f02035f;
        public static final int umeng_socialize_switchbutton_mask=0x7f020360;
        public static final int umeng_socialize_switchimage_choose=0x7f020361;
        public static final int umeng_socialize_switchimage_unchoose=0x7f020362;
        public static final int umeng_socialize_title_back_bt=0x7f020363;
        public static final int umeng_socialize_title_back_bt_normal=0x7f020364;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020365;
        public static final int umeng_socialize_title_right_bt=0x7f020366;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020367;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020368;
        public static final int umeng_socialize_title_tab_button_left=0x7f020369;
        public static final int umeng_socialize_title_tab_button_right=0x7f02036a;
        public static final int umeng_socialize_title_tab_left_normal=0x7f02036b;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f02036c;
        public static final int umeng_socialize_title_tab_right_normal=0x7f02036d;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f02036e;
        public static final int umeng_socialize_twitter=0x7f02036f;
        public static final int umeng_socialize_twitter_off=0x7f020370;
        public static final int umeng_socialize_tx_off=0x7f020371;
        public static final int umeng_socialize_tx_on=0x7f020372;
        public static final int umeng_socialize_ucenter_hbg=0x7f020373;
        public static final int umeng_socialize_wechat=0x7f020374;
        public static final int umeng_socialize_wechat_gray=0x7f020375;
        public static final int umeng_socialize_window_shadow_pad=0x7f020376;
        public static final int umeng_socialize_wxcircle=0x7f020377;
        public static final int umeng_socialize_wxcircle_gray=0x7f020378;
        public static final int umeng_socialize_x_button=0x7f020379;
        public static final int umeng_socialize_yixin=0x7f02037a;
        public static final int umeng_socialize_yixin_circle=0x7f02037b;
        public static final int umeng_socialize_yixin_circle_gray=0x7f02037c;
        public static final int umeng_socialize_yixin_gray=0x7f02037d;
        public static final int version_background=0x7f0203f1;
        public static final int version_h_line=0x7f0203f2;
        public static final int version_v_line=0x7f0203f3;
        public static final int video_nav_back_normal=0x7f0203f5;
        public static final int video_nav_back_selected=0x7f0203f6;
        public static final int zx_code_line=0x7f020472;
    }
    public static final class id {
        public static final int action_settings=0x7f0c04e9;
        public static final int addBankOK_Button=0x7f0c0290;
        public static final int addBank_Linear=0x7f0c0288;
        public static final int addBank_editText=0x7f0c0289;
        public static final int addBank_view1=0x7f0c0287;
        public static final int addBank_view2=0x7f0c028a;
        public static final int add_bank_card_layout=0x7f0c0134;
        public static final int addbank_Name_EditText=0x7f0c028e;
        public static final int addbank_Num_EditText=0x7f0c028c;
        public static final int addbank_cardNum=0x7f0c028b;
        public static final int addbank_name=0x7f0c028d;
        public static final int arrow_right_img=0x7f0c0266;
        public static final int auto_focus=0x7f0c0000;
        public static final int baldetail_help=0x7f0c012c;
        public static final int baldetail_help_layout=0x7f0c012b;
        public static final int baldetail_listview=0x7f0c012e;
        public static final int baldetail_money=0x7f0c0131;
        public static final int baldetail_pulltorefresh=0x7f0c012d;
        public static final int baldetail_time=0x7f0c0130;
        public static final int baldetail_title=0x7f0c012f;
        public static final int bankSelect_itemTv=0x7f0c0135;
        public static final int bankXQ_cardNum=0x7f0c029c;
        public static final int bankXQ_cardname=0x7f0c029a;
        public static final int bankXQ_name=0x7f0c029b;
        public static final int bankXq_cardName=0x7f0c0298;
        public static final int bankXq_endNum=0x7f0c0299;
        public static final int bankXq_img=0x7f0c0297;
        public static final int bankXq_num=0x7f0c029d;
        public static final int bank_name=0x7f0c0137;
        public static final int bank_name_img=0x7f0c0138;
        public static final int bank_nameo_layout=0x7f0c0136;
        public static final int bank_select_listView=0x7f0c028f;
        public static final int bottom=0x7f0c0028;
        public static final int bottom_mask=0x7f0c00d0;
        public static final int btn=0x7f0c0186;
        public static final int btn1=0x7f0c0004;
        public static final int cancelBtn=0x7f0c030c;
        public static final int cancle_btn=0x7f0c0187;
        public static final int capture_containter=0x7f0c00cb;
        public static final int capture_crop_layout=0x7f0c00ce;
        public static final int capture_preview=0x7f0c00cc;
        public static final int capture_scan_line=0x7f0c00cf;
        public static final int cash_card_img=0x7f0c0261;
        public static final int cash_card_layout=0x7f0c0260;
        public static final int center=0x7f0c0029;
        public static final int center_horizontal=0x7f0c002a;
        public static final int center_vertical=0x7f0c002b;
        public static final int clip_horizontal=0x7f0c002c;
        public static final int clip_vertical=0x7f0c002d;
        public static final int com_facebook_login_activity_progress_bar=0x7f0c0368;
        public static final int confirm_btn=0x7f0c018a;
        public static final int contentBtnLayout=0x7f0c030b;
        public static final int contentEdit=0x7f0c0313;
        public static final int contentLayout=0x7f0c030a;
        public static final int copy_text_btn=0x7f0c00df;
        public static final int copy_url=0x7f0c02ed;
        public static final int cube_views_load_more_default_footer_text_view=0x7f0c017a;
        public static final int decode=0x7f0c0005;
        public static final int decode_failed=0x7f0c0006;
        public static final int decode_succeeded=0x7f0c0007;
        public static final int edit=0x7f0c0142;
        public static final int fill=0x7f0c002e;
        public static final int fill_horizontal=0x7f0c002f;
        public static final int fill_vertical=0x7f0c0030;
        public static final int findPassword=0x7f0c02b0;
        public static final int good_commit_order=0x7f0c0257;
        public static final int good_commit_parent=0x7f0c0256;
        public static final int good_price_txt=0x7f0c0255;
        public static final int good_recharge_index=0x7f0c0254;
        public static final int gpv_normal1=0x7f0c02b2;
        public static final int gpv_normal2=0x7f0c02b4;
        public static final int h_line=0x7f0c0185;
        public static final int half_textview=0x7f0c0309;
        public static final int header=0x7f0c0367;
        public static final int history_content=0x7f0c0269;
        public static final int history_content_layout=0x7f0c0268;
        public static final int history_img=0x7f0c00d9;
        public static final int history_line=0x7f0c0267;
        public static final int history_list=0x7f0c00a0;
        public static final int history_time=0x7f0c026b;
        public static final int history_title_layout=0x7f0c0264;
        public static final int history_type=0x7f0c0265;
        public static final int income=0x7f0c0315;
        public static final int index_layout=0x7f0c02e2;
        public static final int inputView=0x7f0c0262;
        public static final int iv_middle_title=0x7f0c02e8;
        public static final int keyboard_view=0x7f0c02ea;
        public static final int launch_product_query=0x7f0c0017;
        public static final int layout_title=0x7f0c00e1;
        public static final int left=0x7f0c0031;
        public static final int left_mask=0x7f0c00d1;
        public static final int light_click_view=0x7f0c00d8;
        public static final int light_img=0x7f0c00d7;
        public static final int listView=0x7f0c0347;
        public static final int mineAddBack_layout=0x7f0c0292;
        public static final int mineBackXQ_layout=0x7f0c0296;
        public static final int myBankItem_NameTv=0x7f0c0294;
        public static final int myBankItem_endNumTv=0x7f0c0295;
        public static final int myBankItem_img=0x7f0c0293;
        public static final int my_wallet_layout=0x7f0c0087;
        public static final int mywallet_img=0x7f0c0088;
        public static final int mywallet_prompt_txt=0x7f0c008c;
        public static final int mywallet_red_Layout=0x7f0c0089;
        public static final int mywallet_right_img=0x7f0c008a;
        public static final int mywallet_right_red_dot=0x7f0c008b;
        public static final int noData=0x7f0c0316;
        public static final int noData_image=0x7f0c0317;
        public static final int no_data=0x7f0c00a1;
        public static final int nodata_text1=0x7f0c0318;
        public static final int nodata_text2=0x7f0c0319;
        public static final int notice_text=0x7f0c012a;
        public static final int numberPassword=0x7f0c0067;
        public static final int oldPayPassword_NextOk=0x7f0c02ab;
        public static final int oldPayPassword_wordView=0x7f0c02aa;
        public static final int open_browser=0x7f0c02ee;
        public static final int orderPay_chanceTv=0x7f0c02ac;
        public static final int orderPay_edit=0x7f0c02ae;
        public static final int orderPay_password=0x7f0c02af;
        public static final int order_listView=0x7f0c0291;
        public static final int order_pay_money=0x7f0c02ad;
        public static final int payPassSure_ok=0x7f0c02b5;
        public static final int payPassSure_tv1=0x7f0c02b1;
        public static final int payPassSure_tv2=0x7f0c02b3;
        public static final int payPassWord_code=0x7f0c02b7;
        public static final int payPassword_edit=0x7f0c02b6;
        public static final int pay_fu_bao_img=0x7f0c025d;
        public static final int pay_fu_bao_layout=0x7f0c025c;
        public static final int pay_passWord_Sure=0x7f0c02b8;
        public static final int pay_popu_layout=0x7f0c0258;
        public static final int pay_wallet_moeny_layout=0x7f0c0259;
        public static final int pay_wallet_money_img=0x7f0c025a;
        public static final int pay_wallet_money_txt=0x7f0c025b;
        public static final int pay_weChat_img=0x7f0c025f;
        public static final int pay_weChat_layout=0x7f0c025e;
        public static final int photos_img=0x7f0c00da;
        public static final int platform_btn1=0x7f0c030d;
        public static final int platform_btn2=0x7f0c030e;
        public static final int platform_btn3=0x7f0c030f;
        public static final int platform_btn4=0x7f0c0310;
        public static final int platform_btn5=0x7f0c0311;
        public static final int progress_bar_parent=0x7f0c0373;
        public static final int progress_less=0x7f0c00d6;
        public static final int progress_more=0x7f0c00d4;
        public static final int ptr_classic_header_rotate_view=0x7f0c0178;
        public static final int ptr_classic_header_rotate_view_header_last_update=0x7f0c0177;
        public static final int ptr_classic_header_rotate_view_header_text=0x7f0c0175;
        public static final int ptr_classic_header_rotate_view_header_title=0x7f0c0176;
        public static final int ptr_classic_header_rotate_view_progressbar=0x7f0c0179;
        public static final int pull_to_load_image=0x7f0c02fd;
        public static final int pull_to_load_progress=0x7f0c02fc;
        public static final int pull_to_load_text=0x7f0c02fb;
        public static final int pull_to_refresh_header=0x7f0c02fa;
        public static final int pull_to_refresh_image=0x7f0c02ff;
        public static final int pull_to_refresh_progress=0x7f0c0300;
        public static final int pull_to_refresh_text=0x7f0c02fe;
        public static final int pull_to_refresh_updated_at=0x7f0c0301;
        public static final int qr_result_web=0x7f0c00e0;
        public static final int qr_zoombar_layout=0x7f0c00d3;
        public static final int quit=0x7f0c0018;
        public static final int recharg_record_money=0x7f0c02f8;
        public static final int recharg_record_state=0x7f0c02f9;
        public static final int recharg_record_time=0x7f0c02f7;
        public static final int recharg_record_title=0x7f0c02f6;
        public static final int recharge_commit=0x7f0c02f3;
        public static final int recharge_num=0x7f0c02f0;
        public static final int recharge_pay_style=0x7f0c02f1;
        public static final int recharge_pay_style_text=0x7f0c02f2;
        public static final int recharge_record_listview=0x7f0c02f5;
        public static final int recharge_record_pulltorefresh=0x7f0c02f4;
        public static final int refresh=0x7f0c02ec;
        public static final int result_content=0x7f0c00dc;
        public static final int restart_preview=0x7f0c0019;
        public static final int result_text=0x7f0c00db;
        public static final int return_scan_result=0x7f0c001a;
        public static final int right=0x7f0c0032;
        public static final int right_layout=0x7f0c02e5;
        public static final int right_mask=0x7f0c00d2;
        public static final int rl_popview=0x7f0c02eb;
        public static final int scop=0x7f0c0183;
        public static final int scop_edit=0x7f0c0184;
        public static final int screen_snapshot_imageview=0x7f0c0306;
        public static final int scrshot_previewImg=0x7f0c0307;
        public static final int search_text=0x7f0c0346;
        public static final int section=0x7f0c0344;
        public static final int sendBtn=0x7f0c0312;
        public static final int share_btn=0x7f0c00dd;
        public static final int share_url=0x7f0c02ef;
        public static final int slideBar=0x7f0c0348;
        public static final int spending=0x7f0c0314;
        public static final int submit_order=0x7f0c008d;
        public static final int submit_userId=0x7f0c008f;
        public static final int submit_userId_but=0x7f0c008e;
        public static final int sure_btn=0x7f0c0189;
        public static final int textPassword=0x7f0c0068;
        public static final int textVisiblePassword=0x7f0c0069;
        public static final int textWebPassword=0x7f0c006a;
        public static final int time_img=0x7f0c026a;
        public static final int tips_loading_msg=0x7f0c040d;
        public static final int title=0x7f0c0323;
        public static final int title_layout=0x7f0c02e1;
        public static final int title_left_btn_img=0x7f0c02e3;
        public static final int title_left_tv=0x7f0c02e4;
        public static final int title_middle_tv=0x7f0c02e9;
        public static final int title_right_btn_img=0x7f0c02e6;
        public static final int title_right_tv=0x7f0c02e7;
        public static final int titleview=0x7f0c022b;
        public static final int toolbar_layout=0x7f0c0308;
        public static final int top=0x7f0c0033;
        public static final int top_mask=0x7f0c00cd;
        public static final int tv_message=0x7f0c00a4;
        public static final int tv_statusbar_room=0x7f0c0101;
        public static final int tv_title=0x7f0c00a3;
        public static final int umeng_socialize_action_comment_im=0x7f0c0335;
        public static final int umeng_socialize_action_comment_tv=0x7f0c0336;
        public static final int umeng_socialize_action_like_tv=0x7f0c033a;
        public static final int umeng_socialize_action_pv_im=0x7f0c0342;
        public static final int umeng_socialize_action_pv_tv=0x7f0c0343;
        public static final int umeng_socialize_action_share_im=0x7f0c033d;
        public static final int umeng_socialize_action_share_tv=0x7f0c033e;
        public static final int umeng_socialize_action_user_center_im=0x7f0c0340;
        public static final int umeng_socialize_action_user_center_tv=0x7f0c0341;
        public static final int umeng_socialize_alert_body=0x7f0c034b;
        public static final int umeng_socialize_alert_button=0x7f0c034d;
        public static final int umeng_socialize_alert_footer=0x7f0c034c;
        public static final int umeng_socialize_avatar_imv=0x7f0c032a;
        public static final int umeng_socialize_bind_cancel=0x7f0c0354;
        public static final int umeng_socialize_bind_douban=0x7f0c0352;
        public static final int umeng_socialize_bind_no_tip=0x7f0c0353;
        public static final int umeng_socialize_bind_qzone=0x7f0c034e;
        public static final int umeng_socialize_bind_renren=0x7f0c0351;
        public static final int umeng_socialize_bind_sina=0x7f0c0350;
        public static final int umeng_socialize_bind_tel=0x7f0c034f;
        public static final int umeng_socialize_comment_avatar=0x7f0c0357;
        public static final int umeng_socialize_comment_bt=0x7f0c0334;
        public static final int umeng_socialize_comment_item=0x7f0c0355;
        public static final int umeng_socialize_comment_item_content=0x7f0c0359;
        public static final int umeng_socialize_comment_item_has_location=0x7f0c035b;
        public static final int umeng_socialize_comment_item_name=0x7f0c0358;
        public static final int umeng_socialize_comment_item_profile_gp=0x7f0c0356;
        public static final int umeng_socialize_comment_item_time=0x7f0c035a;
        public static final int umeng_socialize_comment_list=0x7f0c0365;
        public static final int umeng_socialize_comment_list_progress=0x7f0c0366;
        public static final int umeng_socialize_comment_more_root=0x7f0c035f;
        public static final int umeng_socialize_comment_write=0x7f0c0364;
        public static final int umeng_socialize_content=0x7f0c0360;
        public static final int umeng_socialize_divider=0x7f0c03a4;
        public static final int umeng_socialize_first_area=0x7f0c036b;
        public static final int umeng_socialize_first_area_title=0x7f0c036a;
        public static final int umeng_socialize_follow=0x7f0c0370;
        public static final int umeng_socialize_follow_check=0x7f0c0371;
        public static final int umeng_socialize_follow_layout=0x7f0c0382;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0c036e;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0c032c;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0c032e;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0c032d;
        public static final int umeng_socialize_funcation_area=0x7f0c0333;
        public static final int umeng_socialize_ic=0x7f0c0398;
        public static final int umeng_socialize_icon=0x7f0c03a1;
        public static final int umeng_socialize_info=0x7f0c035e;
        public static final int umeng_socialize_like_bt=0x7f0c0337;
        public static final int umeng_socialize_like_bt_progress=0x7f0c033b;
        public static final int umeng_socialize_like_bt_show=0x7f0c0338;
        public static final int umeng_socialize_like_icon=0x7f0c0339;
        public static final int umeng_socialize_line_edit=0x7f0c0363;
        public static final int umeng_socialize_line_serach=0x7f0c0345;
        public static final int umeng_socialize_list_fds=0x7f0c0327;
        public static final int umeng_socialize_list_fds_root=0x7f0c0329;
        public static final int umeng_socialize_list_progress=0x7f0c0328;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0c0326;
        public static final int umeng_socialize_load_error=0x7f0c0396;
        public static final int umeng_socialize_location_ic=0x7f0c0379;
        public static final int umeng_socialize_location_progressbar=0x7f0c037a;
        public static final int umeng_socialize_loginAddr=0x7f0c039d;
        public static final int umeng_socialize_loginButton=0x7f0c039c;
        public static final int umeng_socialize_loginNm=0x7f0c039a;
        public static final int umeng_socialize_login_switch=0x7f0c039b;
        public static final int umeng_socialize_map=0x7f0c035c;
        public static final int umeng_socialize_map_invisable=0x7f0c035d;
        public static final int umeng_socialize_msg=0x7f0c03a2;
        public static final int umeng_socialize_pb=0x7f0c0362;
        public static final int umeng_socialize_platforms_lv=0x7f0c0331;
        public static final int umeng_socialize_platforms_lv_second=0x7f0c0332;
        public static final int umeng_socialize_post_comment_bottom_area=0x7f0c0375;
        public static final int umeng_socialize_post_comment_edittext=0x7f0c037c;
        public static final int umeng_socialize_post_comment_fetch_img=0x7f0c0376;
        public static final int umeng_socialize_post_comment_location=0x7f0c0377;
        public static final int umeng_socialize_post_comment_previewImg=0x7f0c0378;
        public static final int umeng_socialize_post_comment_titlebar=0x7f0c0374;
        public static final int umeng_socialize_post_cws_ic=0x7f0c037d;
        public static final int umeng_socialize_post_cws_selected=0x7f0c037e;
        public static final int umeng_socialize_post_fetch_image=0x7f0c038a;
        public static final int umeng_socialize_post_ws_area=0x7f0c037b;
        public static final int umeng_socialize_progress=0x7f0c0349;
        public static final int umeng_socialize_second_area=0x7f0c036d;
        public static final int umeng_socialize_second_area_title=0x7f0c036c;
        public static final int umeng_socialize_share_area=0x7f0c039e;
        public static final int umeng_socialize_share_at=0x7f0c0384;
        public static final int umeng_socialize_share_bottom_area=0x7f0c0381;
        public static final int umeng_socialize_share_bt=0x7f0c033c;
        public static final int umeng_socialize_share_config_area=0x7f0c03a0;
        public static final int umeng_socialize_share_edittext=0x7f0c0388;
        public static final int umeng_socialize_share_info=0x7f0c0330;
        public static final int umeng_socialize_share_location=0x7f0c0383;
        public static final int umeng_socialize_share_previewImg=0x7f0c0385;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0c0387;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0c0386;
        public static final int umeng_socialize_share_root=0x7f0c037f;
        public static final int umeng_socialize_share_titlebar=0x7f0c0380;
        public static final int umeng_socialize_share_tv=0x7f0c039f;
        public static final int umeng_socialize_share_word_num=0x7f0c0389;
        public static final int umeng_socialize_shareboard_image=0x7f0c038b;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0c038c;
        public static final int umeng_socialize_spinner_img=0x7f0c038d;
        public static final int umeng_socialize_spinner_txt=0x7f0c038e;
        public static final int umeng_socialize_switcher=0x7f0c0325;
        public static final int umeng_socialize_text=0x7f0c0361;
        public static final int umeng_socialize_text_view=0x7f0c032b;
        public static final int umeng_socialize_tipinfo=0x7f0c034a;
        public static final int umeng_socialize_title=0x7f0c032f;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0c038f;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0c0390;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0c0391;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0c0394;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0c0395;
        public static final int umeng_socialize_title_middle_left=0x7f0c0392;
        public static final int umeng_socialize_title_middle_right=0x7f0c0393;
        public static final int umeng_socialize_title_tv=0x7f0c0399;
        public static final int umeng_socialize_titlebar=0x7f0c036f;
        public static final int umeng_socialize_toggle=0x7f0c03a3;
        public static final int umeng_socialize_ucenter_info=0x7f0c0397;
        public static final int umeng_socialize_user_center_bt=0x7f0c033f;
        public static final int umeng_xp_ScrollView=0x7f0c0369;
        public static final int updatePayPass_layout=0x7f0c02b9;
        public static final int v_line=0x7f0c0188;
        public static final int verticalSeekBar1=0x7f0c00d5;
        public static final int view_mainBody=0x7f0c0027;
        public static final int visit_url_btn=0x7f0c00de;
        public static final int webView=0x7f0c0372;
        public static final int withDrawal_bank_layout=0x7f0c04c7;
        public static final int withDrawal_bank_name=0x7f0c04c8;
        public static final int withDrawal_commmit=0x7f0c04cc;
        public static final int withDrawal_detail_bank_name=0x7f0c04c0;
        public static final int withDrawal_detail_commmit=0x7f0c04c5;
        public static final int withDrawal_detail_money=0x7f0c04c1;
        public static final int withDrawal_num=0x7f0c04c6;
        public static final int withdrawal_bank_popu=0x7f0c0132;
        public static final int withdrawal_record_listview=0x7f0c04d8;
        public static final int withdrawal_record_noempty_layout=0x7f0c04d5;
        public static final int withdrawal_record_noempty_txt=0x7f0c04d6;
        public static final int withdrawal_record_pulltorefresh=0x7f0c04d7;
        public static final int withdrawl_bank_listview=0x7f0c0133;
    }
    public static final class layout {
        public static final int activity_first_main=0x7f040008;
        public static final int activity_history_code=0x7f04000b;
        public static final int activity_qr_scan=0x7f040017;
        public static final int activity_qr_str_result=0x7f040018;
        public static final int activity_qr_url_result=0x7f040019;
        public static final int balace_detail_help_layout=0x7f040026;
        public static final int balace_detail_layout=0x7f040027;
        public static final int baldetail_list_item_layout=0x7f040028;
        public static final int bank_popu_list_layout=0x7f040029;
        public static final int bank_select_item=0x7f04002a;
        public static final int bankname_list_item_layout=0x7f04002b;
        public static final int cube_ptr_classic_default_header=0x7f040036;
        public static final int cube_views_load_more_default_footer=0x7f040037;
        public static final int dialog_setting=0x7f04003a;
        public static final int divider=0x7f04003b;
        public static final int goods_details_layout=0x7f040076;
        public static final int goods_pay_popu_list_layout=0x7f040077;
        public static final int gridpasswordview=0x7f040078;
        public static final int head_layout=0x7f04007a;
        public static final int history_list_item=0x7f04007b;
        public static final int mine_addbank_activity=0x7f040086;
        public static final int minebank_activity=0x7f040087;
        public static final int minebank_activity_item=0x7f040088;
        public static final int minebank_xq_activity=0x7f040089;
        public static final int oldpay_password=0x7f040090;
        public static final int order_pay_activity=0x7f040091;
        public static final int pay_pass_sure_activity=0x7f040092;
        public static final int pay_password_activity=0x7f040093;
        public static final int pay_popu_list_layout=0x7f040094;
        public static final int paypass_update=0x7f040095;
        public static final int public_title_layout=0x7f04009c;
        public static final int pwd_keyboard_view=0x7f04009d;
        public static final int pwd_keypreview_layout=0x7f04009e;
        public static final int pwd_view=0x7f04009f;
        public static final int qr_choose_dialog=0x7f0400a0;
        public static final int recharge_layout=0x7f0400a2;
        public static final int recharge_record_layout=0x7f0400a3;
        public static final int rechrecord_list_item_layout=0x7f0400a4;
        public static final int refresh_footer=0x7f0400a5;
        public static final int refresh_header=0x7f0400a6;
        public static final int shake_umeng_socialize_scrshot_snapshot=0x7f0400a8;
        public static final int shake_umeng_socialize_share_dlg=0x7f0400a9;
        public static final int shop_menu_goodsdetail=0x7f0400aa;
        public static final int pridenix_template_layout=0x7f0400ab;
        public static final int template=0x7f0400ae;
        public static final int textview=0x7f0400af;
        public static final int titlebar_layout=0x7f0400b2;
        public static final int umeng_bak_at_list=0x7f0400b3;
        public static final int umeng_bak_at_list_item=0x7f0400b4;
        public static final int umeng_bak_platform_item_simple=0x7f0400b5;
        public static final int umeng_bak_platform_selector_dialog=0x7f0400b6;
        public static final int umeng_socialize_actionbar=0x7f0400b7;
        public static final int umeng_socialize_at_item=0x7f0400b8;
        public static final int umeng_socialize_at_overlay=0x7f0400b9;
        public static final int umeng_socialize_at_view=0x7f0400ba;
        public static final int umeng_socialize_base_alert_dialog=0x7f0400bb;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f0400bc;
        public static final int umeng_socialize_bind_select_dialog=0x7f0400bd;
        public static final int umeng_socialize_comment_content=0x7f0400be;
        public static final int umeng_socialize_comment_detail=0x7f0400bf;
        public static final int umeng_socialize_comment_detail_nomap=0x7f0400c0;
        public static final int umeng_socialize_comment_item=0x7f0400c1;
        public static final int umeng_socialize_comment_more=0x7f0400c2;
        public static final int umeng_socialize_comment_view=0x7f0400c3;
        public static final int umeng_socialize_composer_header=0x7f0400c4;
        public static final int umeng_socialize_facebook_login_activity_layout=0x7f0400c5;
        public static final int umeng_socialize_failed_load_page=0x7f0400c6;
        public static final int umeng_socialize_full_alert_dialog=0x7f0400c7;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f0400c8;
        public static final int umeng_socialize_full_curtain=0x7f0400c9;
        public static final int umeng_socialize_oauth_dialog=0x7f0400ca;
        public static final int umeng_socialize_post_comment=0x7f0400cb;
        public static final int umeng_socialize_post_comment_platform=0x7f0400cc;
        public static final int umeng_socialize_post_share=0x7f0400cd;
        public static final int umeng_socialize_pull_to_refresh_header=0x7f0400ce;
        public static final int umeng_socialize_shareboard_item=0x7f0400cf;
        public static final int umeng_socialize_simple_spinner_item=0x7f0400d0;
        public static final int umeng_socialize_titile_bar=0x7f0400d1;
        public static final int umeng_socialize_titile_bar_comment=0x7f0400d2;
        public static final int umeng_socialize_ucenter=0x7f0400d3;
        public static final int umeng_socialize_ucenter_platform_item=0x7f0400d4;
        public static final int umeng_test_ucenter=0x7f0400d5;
        public static final int view_tips_loading=0x7f0400e7;
        public static final int withdrawal_detail_layout=0x7f04012d;
        public static final int withdrawal_layout=0x7f04012e;
        public static final int withdrawal_recordl_layout=0x7f04012f;
    }
    public static final class menu {
        public static final int main=0x7f0f0002;
    }
    public static final class raw {
        public static final int baidu_beep=0x7f070000;
        public static final int beep=0x7f070001;
        public static final int dice=0x7f070002;
        public static final int dice_false=0x7f070003;
        public static final int dice_success=0x7f070004;
        public static final int shake_sound=0x7f070005;
        public static final int weixin_beep=0x7f070006;
    }
    public static final class string {
        public static final int action_settings=0x7f0e0007;
        public static final int app_name=0x7f0e000c;
        /**  The Cancel button text.
         */
        public static final int btn_cancle=0x7f0e0014;
        /**  The Sure button text.
         */
        public static final int btn_sure_text=0x7f0e0015;
        public static final int cube_ptr_hours_ago=0x7f0e002c ;
        public static final int cube_ptr_last_update=0x7f0e002d ;
        /**  String used for minutes in elapsed time     
         */
        public static final int cube_ptr_minutes_ago=0x7f0e002e ;
        /**  String used when pull refresh, not reach header height"         
         */
        public static final int cube_ptr_pull_down=0x7f0e002f ;
        /**  A tip to user for how to trigger the pull to refresh event.     
         */
        public static final int cube_ptr_pull_down_to_refresh=0x7f0e0030 ;
        public static final int cube_ptr_refresh_complete=0x7f0e0031 ;
        /**  String used when updating.     
         */
        public static final int cube_ptr_refreshing=0x7f0e0032 ;
        /**  String used when pull refresh, large than header height     
         */
        public static final int cube_ptr_release_to_refresh=0x7f0e0033 ;
        /**  String used for seconds in elapsed time     
         */
        public static final int cube_ptr_seconds_ago=0x7f0e0034 ;
        public static final int cube_views_load_more_click_to_load_more=0x7f0e0035;
        public static final int cube_views_load_more_error=0x7f0e0036;
        public static final int cube_views_load_more_loaded_empty=0x7f0e0037;
        public static final int cube_views_load_more_loaded_no_more=0x7f0e0038;
        public static final int cube_views_load_more_loading=0x7f0e0039;
        public static final int error=0x7f0e0091;
        public static final int hello_world=0x7f0e00af;
        public static final int no_netdata=0x7f0e00fe;
        /**  支付取消
         */
        public static final int pay_cancel=0x7f0e0108;
        /**  支付确认
         */
        public static final int pay_confirming=0x7f0e0109;
        /**  支付失败
         */
        public static final int pay_fail=0x7f0e010a;
        /**  支付成功
         */
        public static final int pay_success=0x7f0e010d;
        /**  请稍候
         */
        public static final int please_wait=0x7f0e011c;
        /**  商品编码
         */
        public static final int productCode=0x7f0e011e;
        public static final int pull_to_refresh_footer_pull_label=0x7f0e0127;
        /**  刷新中
         */
        public static final int pull_to_refresh_footer_refreshing_label=0x7f0e0128;
        public static final int pull_to_refresh_footer_release_label=0x7f0e0129;
        /**  下拉刷新
         */
        public static final int pull_to_refresh_pull_label=0x7f0e012a;
        /**  刷新中
         */
        public static final int pull_to_refresh_refreshing_label=0x7f0e012b;
        /**  松开刷新
         */
        public static final int pull_to_refresh_release_label=0x7f0e012c;
        public static final int pull_to_refresh_tap_label=0x7f0e012d;
        /**  分享二维码内容
         */
        public static final int qr_share_content=0x7f0e0132;
        public static final int share=0x7f0e016a;
        public static final int sharePath=0x7f0e016b;
        public static final int shareResult=0x7f0e016c;
        public static final int shareTitle=0x7f0e016d;
        public static final int shareUrl=0x7f0e016e;
        public static final int share_Title=0x7f0e016f;
        public static final int share_comefrome=0x7f0e0172;
        public static final int share_fail=0x7f0e0174;
        /**  分享成功
         */
        public static final int share_ok=0x7f0e0176;
        public static final int shareing=0x7f0e017f;
        /**  分享失败
         */
        public static final int shop_share_fail=0x7f0e0183;
        /**  分享成功
         */
        public static final int shop_share_ok=0x7f0e0184;
        public static final int shop_shareing=0x7f0e0185;
        public static final int to_sweep=0x7f0e019e;
        /**  +
         */
        public static final int umeng_example_home_btn_plus=0x7f0e01a2;
        /**  返回
         */
        public static final int umeng_socialize_back=0x7f0e01a3;
        /**  取消
         */
        public static final int umeng_socialize_cancel_btn_str=0x7f0e01a4;
        /**  社会化评论组件
         */
        public static final int umeng_socialize_comment=0x7f0e01a5;
        /**  评论
         */
        public static final int umeng_socialize_comment_detail=0x7f0e01a6;
        /**  分享新鲜事...
         */
        public static final int umeng_socialize_content_hint=0x7f0e01a7;
        /**  好友
         */
        public static final int umeng_socialize_friends=0x7f0e01a8;
        /**  图
         */
        public static final int umeng_socialize_img_des=0x7f0e01a9;
        public static final int umeng_socialize_laiwang_default_content=0x7f0e01aa;
        /**  登录
         */
        public static final int umeng_socialize_login=0x7f0e01ab;
        public static final int umeng_socialize_login_qq=0x7f0e01ac;
        /**  小时
         */
        public static final int umeng_socialize_msg_hor=0x7f0e01ad;
        /**  分钟
         */
        public static final int umeng_socialize_msg_min=0x7f0e01ae;
        /**  秒
         */
        public static final int umeng_socialize_msg_sec=0x7f0e01af;
        /**  @
         */
        public static final int umeng_socialize_near_At=0x7f0e01b0;
        public static final int umeng_socialize_network_break_alert=0x7f0e01b1;
        /**  发表
         */
        public static final int umeng_socialize_send=0x7f0e01b2;
        /**  发送
         */
        public static final int umeng_socialize_send_btn_str=0x7f0e01b3;
        /**  分享
         */
        public static final int umeng_socialize_share=0x7f0e01b4;
        public static final int umeng_socialize_share_content=0x7f0e01b5;
        /**  添加新的分享平台 
         */
        public static final int umeng_socialize_text_add_custom_platform=0x7f0e01b6;
        /**  该应用需要授权
         */
        public static final int umeng_socialize_text_authorize=0x7f0e01b7;
        public static final int umeng_socialize_text_choose_account=0x7f0e01b8;
        /**  来新鲜事发表评论吧~
         */
        public static final int umeng_socialize_text_comment_hint=0x7f0e01b9;
        public static final int umeng_socialize_text_douban_key=0x7f0e01ba;
        /**  好友列表
         */
        public static final int umeng_socialize_text_friend_list=0x7f0e01bb;
        public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f0e01bc;
        public static final int umeng_socialize_text_laiwang_key=0x7f0e01bd;
        /**  载入中，请稍后...
         */
        public static final int umeng_socialize_text_loading_message=0x7f0e01be;
        /**  登录失败
         */
        public static final int umeng_socialize_text_login_fail=0x7f0e01bf;
        public static final int umeng_socialize_text_qq_key=0x7f0e01c0;
        public static final int umeng_socialize_text_qq_zone_key=0x7f0e01c1;
        public static final int umeng_socialize_text_renren_key=0x7f0e01c2;
        public static final int umeng_socialize_text_sina_key=0x7f0e01c3;
        public static final int umeng_socialize_text_tencent_key=0x7f0e01c4;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f0e01c5;
        public static final int umeng_socialize_text_tencent_no_install=0x7f0e01c6;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0e01c7;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0e01c8;
        public static final int umeng_socialize_text_ucenter=0x7f0e01c9;
        /**  未授权
         */
        public static final int umeng_socialize_text_unauthorize=0x7f0e01ca;
        public static final int umeng_socialize_text_visitor=0x7f0e01cb;
        public static final int umeng_socialize_text_waitting=0x7f0e01cc;
        public static final int umeng_socialize_text_waitting_message=0x7f0e01cd;
        /**  请稍后...
         */
        public static final int umeng_socialize_text_waitting_qq=0x7f0e01ce;
        public static final int umeng_socialize_text_waitting_qzone=0x7f0e01cf;
        public static final int umeng_socialize_text_waitting_redirect=0x7f0e01d0;
        /**  正在分享中...
         */
        public static final int umeng_socialize_text_waitting_share=0x7f0e01d1;
        public static final int umeng_socialize_text_waitting_weixin=0x7f0e01d2;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0e01d3;
        public static final int umeng_socialize_text_waitting_yixin=0x7f0e01d4;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0e01d5;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f0e01d6;
        public static final int umeng_socialize_text_weixin_key=0x7f0e01d7;
        /**  黑名单用户无法访问用户中心
         */
        public static final int umeng_socialize_tip_blacklist=0x7f0e01d8;
        /**  登录失败 
         */
        public static final int umeng_socialize_tip_loginfailed=0x7f0e01d9;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0e01da;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0e01db;
        public static final int upadte_go=0x7f0e01de;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090004;
        /** 底部弹出框样式
         */
        public static final int DialogStyleBottom=0x7f090006;
        public static final int Dialog_Fullscreen=0x7f090007;
        public static final int GridPasswordView=0x7f090008;
        public static final int GridPasswordView_Divider=0x7f090009;
        public static final int GridPasswordView_EditText=0x7f09000a;
        public static final int GridPasswordView_TextView=0x7f09000b;
        public static final int Notitle_Fullscreen=0x7f090010;
        /**  indicators for viewpagers 
         */
        public static final int StyledIndicators=0x7f090011;
        public static final int Theme_UMDefault=0x7f090013;
        public static final int Theme_UMDialog=0x7f090014;
        public static final int dialog =0x7f09001d;
        public static final int dialog2=0x7f09001e;
        public static final int dialog_windowFullscreen=0x7f090022;
        public static final int fill_parent=0x7f09002e;
        public static final int http_dialog =0x7f09002f;
        public static final int lan_DialogWindowAnim=0x7f090030;
        public static final int mine_search_state_image=0x7f09003d;
        public static final int mine_search_state_line=0x7f09003e;
        public static final int mine_search_state_text=0x7f09003f;
        public static final int notitleDialog=0x7f090040;
        public static final int scrshot_dlg_style=0x7f09004d;
        public static final int snapshotDialogWindowAnim=0x7f090050;
        public static final int umeng_socialize_action_bar_item_im=0x7f090057;
        public static final int umeng_socialize_action_bar_item_tv=0x7f090058;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f090059;
        public static final int umeng_socialize_dialog_anim_fade=0x7f09005a;
        public static final int umeng_socialize_dialog_animations=0x7f09005b;
        public static final int umeng_socialize_divider=0x7f09005c;
        public static final int umeng_socialize_edit_padding=0x7f09005d;
        public static final int umeng_socialize_list_item=0x7f09005e;
        public static final int umeng_socialize_popup_dialog=0x7f09005f;
        public static final int umeng_socialize_popup_dialog_anim=0x7f090060;
        public static final int umeng_socialize_shareboard_animation=0x7f090061;
        public static final int wrap_content=0x7f090067;
    }
    public static final class xml {
        public static final int pwd_symbols=0x7f060000;
    }
    public static final class styleable {
        public static final int[] AbsSpinner = {
            0x7f010003
        };
        public static final int AbsSpinner_entries = 0;
        public static final int[] Gallery = {
            0x7f010006, 0x7f010029, 0x7f01002a, 0x7f01002b
        };
        public static final int Gallery_animationDuration = 1;
        public static final int Gallery_gravity = 0;
        public static final int Gallery_spacing = 2;
        public static final int Gallery_unselectedAlpha = 3;
        public static final int[] PtrClassicHeader = {
            0x7f01003f
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = {
            0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
            0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047
        };
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        /**  The header view definition for PtrFrameLayout. 
         */
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int[] gridPasswordView = {
            0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2,
            0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6
        };
        public static final int gridPasswordView_gridColor = 3;
        public static final int gridPasswordView_lineColor = 2;
        /**  线宽       
         */
        public static final int gridPasswordView_lineWidth = 4;
        /**  最大长度     
         */
        public static final int gridPasswordView_passwordLength = 5;
        /**  暗文     
         */
        public static final int gridPasswordView_passwordTransformation = 6;
        /**  显示类型
         */
        public static final int gridPasswordView_passwordType = 7;
        public static final int gridPasswordView_textColor = 0;
        public static final int gridPasswordView_textSize = 1;
    }
}

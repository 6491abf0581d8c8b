package com.quamelio.peak.games.obj;

public final class R {

    private R() {
    }

    public static final class integer {

        public static final int obj_config_version = 0x6b010000;

        private integer() {
        }
    }

    public static final class raw {

        public static final int objconfig = 0x6b020000;
        public static final int objinstructions = 0x6b020001;
        public static final int objitemlist = 0x6b020002;
        public static final int objtutorialdata = 0x6b020003;

        private raw() {
        }
    }

    public static final class string {

        public static final int game_name_obj = 0x6b030000;
        public static final int obj_001 = 0x6b030001;
        public static final int obj_002 = 0x6b030002;
        public static final int obj_003 = 0x6b030003;
        public static final int obj_004 = 0x6b030004;
        public static final int obj_005 = 0x6b030005;
        public static final int obj_006 = 0x6b030006;
        public static final int obj_007 = 0x6b030007;
        public static final int obj_008 = 0x6b030008;
        public static final int obj_009 = 0x6b030009;
        public static final int obj_010 = 0x6b03000a;
        public static final int obj_011 = 0x6b03000b;
        public static final int obj_012 = 0x6b03000c;
        public static final int obj_013 = 0x6b03000d;
        public static final int obj_014 = 0x6b03000e;
        public static final int obj_015 = 0x6b03000f;
        public static final int obj_016 = 0x6b030010;
        public static final int obj_017 = 0x6b030011;
        public static final int obj_018 = 0x6b030012;
        public static final int obj_019 = 0x6b030013;
        public static final int obj_020 = 0x6b030014;
        public static final int obj_021 = 0x6b030015;
        public static final int obj_022 = 0x6b030016;
        public static final int obj_023 = 0x6b030017;
        public static final int obj_024 = 0x6b030018;
        public static final int obj_025 = 0x6b030019;
        public static final int obj_026 = 0x6b03001a;
        public static final int obj_027 = 0x6b03001b;
        public static final int obj_028 = 0x6b03001c;
        public static final int obj_029 = 0x6b03001d;
        public static final int obj_030 = 0x6b03001e;
        public static final int obj_031 = 0x6b03001f;
        public static final int obj_032 = 0x6b030020;
        public static final int obj_033 = 0x6b030021;
        public static final int obj_034 = 0x6b030022;
        public static final int obj_035 = 0x6b030023;
        public static final int obj_036 = 0x6b030024;
        public static final int obj_037 = 0x6b030025;
        public static final int obj_038 = 0x6b030026;
        public static final int obj_039 = 0x6b030027;
        public static final int obj_040 = 0x6b030028;
        public static final int obj_041 = 0x6b030029;
        public static final int obj_042 = 0x6b03002a;
        public static final int obj_043 = 0x6b03002b;
        public static final int obj_044 = 0x6b03002c;
        public static final int obj_045 = 0x6b03002d;
        public static final int obj_046 = 0x6b03002e;
        public static final int obj_047 = 0x6b03002f;
        public static final int obj_048 = 0x6b030030;
        public static final int obj_049 = 0x6b030031;
        public static final int obj_050 = 0x6b030032;
        public static final int obj_051 = 0x6b030033;
        public static final int obj_052 = 0x6b030034;
        public static final int obj_053 = 0x6b030035;
        public static final int obj_054 = 0x6b030036;
        public static final int obj_055 = 0x6b030037;
        public static final int obj_056 = 0x6b030038;
        public static final int obj_057 = 0x6b030039;
        public static final int obj_058 = 0x6b03003a;
        public static final int obj_059 = 0x6b03003b;
        public static final int obj_060 = 0x6b03003c;
        public static final int obj_061 = 0x6b03003d;
        public static final int obj_062 = 0x6b03003e;
        public static final int obj_063 = 0x6b03003f;
        public static final int obj_064 = 0x6b030040;
        public static final int obj_065 = 0x6b030041;
        public static final int obj_066 = 0x6b030042;
        public static final int obj_067 = 0x6b030043;
        public static final int obj_068 = 0x6b030044;
        public static final int obj_069 = 0x6b030045;
        public static final int obj_070 = 0x6b030046;
        public static final int obj_071 = 0x6b030047;
        public static final int obj_072 = 0x6b030048;
        public static final int obj_074 = 0x6b030049;
        public static final int obj_075 = 0x6b03004a;
        public static final int obj_076 = 0x6b03004b;
        public static final int obj_077 = 0x6b03004c;
        public static final int obj_078 = 0x6b03004d;
        public static final int obj_079 = 0x6b03004e;
        public static final int obj_080 = 0x6b03004f;
        public static final int obj_081 = 0x6b030050;
        public static final int obj_082 = 0x6b030051;
        public static final int obj_083 = 0x6b030052;
        public static final int obj_084 = 0x6b030053;
        public static final int obj_085 = 0x6b030054;
        public static final int obj_086 = 0x6b030055;
        public static final int obj_087 = 0x6b030056;
        public static final int obj_088 = 0x6b030057;
        public static final int obj_089 = 0x6b030058;
        public static final int obj_090 = 0x6b030059;
        public static final int obj_091 = 0x6b03005a;
        public static final int obj_092 = 0x6b03005b;
        public static final int obj_093 = 0x6b03005c;
        public static final int obj_094 = 0x6b03005d;
        public static final int obj_095 = 0x6b03005e;
        public static final int obj_096 = 0x6b03005f;
        public static final int obj_097 = 0x6b030060;
        public static final int obj_098 = 0x6b030061;
        public static final int obj_099 = 0x6b030062;
        public static final int obj_100 = 0x6b030063;
        public static final int obj_101 = 0x6b030064;
        public static final int obj_102 = 0x6b030065;
        public static final int obj_103 = 0x6b030066;
        public static final int obj_104 = 0x6b030067;
        public static final int obj_105 = 0x6b030068;
        public static final int obj_106 = 0x6b030069;
        public static final int obj_107 = 0x6b03006a;
        public static final int obj_108 = 0x6b03006b;
        public static final int obj_109 = 0x6b03006c;
        public static final int obj_110 = 0x6b03006d;
        public static final int obj_111 = 0x6b03006e;
        public static final int obj_112 = 0x6b03006f;
        public static final int obj_113 = 0x6b030070;
        public static final int obj_115 = 0x6b030071;
        public static final int obj_116 = 0x6b030072;
        public static final int obj_117 = 0x6b030073;
        public static final int obj_118 = 0x6b030074;
        public static final int obj_119 = 0x6b030075;
        public static final int obj_120 = 0x6b030076;
        public static final int obj_121 = 0x6b030077;
        public static final int obj_122 = 0x6b030078;
        public static final int obj_124 = 0x6b030079;
        public static final int obj_125 = 0x6b03007a;
        public static final int obj_126 = 0x6b03007b;
        public static final int obj_127 = 0x6b03007c;
        public static final int obj_128 = 0x6b03007d;
        public static final int obj_129 = 0x6b03007e;
        public static final int obj_130 = 0x6b03007f;
        public static final int obj_131 = 0x6b030080;
        public static final int obj_132 = 0x6b030081;
        public static final int obj_133 = 0x6b030082;
        public static final int obj_134 = 0x6b030083;
        public static final int obj_135 = 0x6b030084;
        public static final int obj_136 = 0x6b030085;
        public static final int obj_137 = 0x6b030086;
        public static final int obj_138 = 0x6b030087;
        public static final int obj_139 = 0x6b030088;
        public static final int obj_140 = 0x6b030089;
        public static final int obj_141 = 0x6b03008a;
        public static final int obj_142 = 0x6b03008b;
        public static final int obj_143 = 0x6b03008c;
        public static final int obj_144 = 0x6b03008d;
        public static final int obj_145 = 0x6b03008e;
        public static final int obj_146 = 0x6b03008f;
        public static final int obj_147 = 0x6b030090;
        public static final int obj_149 = 0x6b030091;
        public static final int obj_150 = 0x6b030092;
        public static final int obj_151 = 0x6b030093;
        public static final int obj_152 = 0x6b030094;
        public static final int obj_153 = 0x6b030095;
        public static final int obj_154 = 0x6b030096;
        public static final int obj_155 = 0x6b030097;
        public static final int obj_156 = 0x6b030098;
        public static final int obj_157 = 0x6b030099;
        public static final int obj_158 = 0x6b03009a;
        public static final int obj_159 = 0x6b03009b;
        public static final int obj_160 = 0x6b03009c;
        public static final int obj_161 = 0x6b03009d;
        public static final int obj_162 = 0x6b03009e;
        public static final int obj_163 = 0x6b03009f;
        public static final int obj_164 = 0x6b0300a0;
        public static final int obj_165 = 0x6b0300a1;
        public static final int obj_166 = 0x6b0300a2;
        public static final int obj_167 = 0x6b0300a3;
        public static final int obj_168 = 0x6b0300a4;
        public static final int obj_170 = 0x6b0300a5;
        public static final int obj_171 = 0x6b0300a6;
        public static final int obj_172 = 0x6b0300a7;
        public static final int obj_173 = 0x6b0300a8;
        public static final int obj_174 = 0x6b0300a9;
        public static final int obj_175 = 0x6b0300aa;
        public static final int obj_176 = 0x6b0300ab;
        public static final int obj_177 = 0x6b0300ac;
        public static final int obj_178 = 0x6b0300ad;
        public static final int obj_179 = 0x6b0300ae;
        public static final int obj_180 = 0x6b0300af;
        public static final int obj_181 = 0x6b0300b0;
        public static final int obj_183 = 0x6b0300b1;
        public static final int obj_184 = 0x6b0300b2;
        public static final int obj_185 = 0x6b0300b3;
        public static final int obj_186 = 0x6b0300b4;
        public static final int obj_187 = 0x6b0300b5;
        public static final int obj_188 = 0x6b0300b6;
        public static final int obj_189 = 0x6b0300b7;
        public static final int obj_190 = 0x6b0300b8;
        public static final int obj_191 = 0x6b0300b9;
        public static final int obj_192 = 0x6b0300ba;
        public static final int obj_193 = 0x6b0300bb;
        public static final int obj_194 = 0x6b0300bc;
        public static final int obj_195 = 0x6b0300bd;
        public static final int obj_196 = 0x6b0300be;
        public static final int obj_197 = 0x6b0300bf;
        public static final int obj_198 = 0x6b0300c0;
        public static final int obj_199 = 0x6b0300c1;
        public static final int obj_200 = 0x6b0300c2;
        public static final int obj_201 = 0x6b0300c3;
        public static final int obj_202 = 0x6b0300c4;
        public static final int obj_203 = 0x6b0300c5;
        public static final int obj_204 = 0x6b0300c6;
        public static final int obj_205 = 0x6b0300c7;
        public static final int obj_206 = 0x6b0300c8;
        public static final int obj_207 = 0x6b0300c9;
        public static final int obj_208 = 0x6b0300ca;
        public static final int obj_209 = 0x6b0300cb;
        public static final int obj_210 = 0x6b0300cc;
        public static final int obj_211 = 0x6b0300cd;
        public static final int obj_212 = 0x6b0300ce;
        public static final int obj_213 = 0x6b0300cf;
        public static final int obj_214 = 0x6b0300d0;
        public static final int obj_215 = 0x6b0300d1;
        public static final int obj_216 = 0x6b0300d2;
        public static final int obj_217 = 0x6b0300d3;
        public static final int obj_218 = 0x6b0300d4;
        public static final int obj_219 = 0x6b0300d5;
        public static final int obj_220 = 0x6b0300d6;
        public static final int obj_b = 0x6b0300d7;
        public static final int obj_g = 0x6b0300d8;
        public static final int obj_instructions_1 = 0x6b0300d9;
        public static final int obj_instructions_2 = 0x6b0300da;
        public static final int obj_instructions_3 = 0x6b0300db;
        public static final int obj_r = 0x6b0300dc;
        public static final int obj_y = 0x6b0300dd;

        private string() {
        }
    }
}

package com.quamelio.peak.games.rfc;

public final class R {
    private R(){}
    public static final class integer {
	    public static final int rfc_config_version=0x68010000;
	    private integer() {}
	}
	public static final class raw {
	    public static final int rfcconfig=0x68020000;
	    public static final int rfcinstructions=0x68020001;
	    public static final int rfctutorialdata=0x68020002;
	    private raw() {}
	}
	public static final class string {
	    public static final int game_name_rfc=0x68030000;
	    public static final int rfc_a=0x68030001;
	    public static final int rfc_consonant=0x68030002;
	    public static final int rfc_e=0x68030003;
	    public static final int rfc_even=0x68030004;
	    public static final int rfc_g=0x68030005;
	    public static final int rfc_i=0x68030006;
	    public static final int rfc_instructions_1=0x68030007;
	    public static final int rfc_instructions_2=0x68030008;
	    public static final int rfc_instructions_3=0x68030009;
	    public static final int rfc_k=0x6803000A;
	    public static final int rfc_letter=0x6803000B;
	    public static final int rfc_m=0x6803000C;
	    public static final int rfc_no=0x6803000D;
	    public static final int rfc_number=0x6803000E;
	    public static final int rfc_odd=0x6803000F;
	    public static final int rfc_question_mark=0x68030010;
	    public static final int rfc_r=0x68030011;
	    public static final int rfc_u=0x68030012;
	    public static final int rfc_vowel=0x68030013;
	    public static final int rfc_yes=0x68030014;
	    private string() {}
	}
    
}

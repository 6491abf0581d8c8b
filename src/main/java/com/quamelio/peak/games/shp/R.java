package com.quamelio.peak.games.shp;

/** auto-generated code */
public final class R {
  private R() {}

  public static final class integer {
    private integer() {}

    public static final int shp_config_version = 0x65010000;
  }

  public static final class raw {
    private raw() {}

    public static final int shp_score_mapping = 0x65020000;
    public static final int shpconfig = 0x65020001;
    public static final int shptutorial = 0x65020002;
    public static final int shptutorial_small = 0x65020003;
    public static final int shptutorialdata = 0x65020004;
  }

  public static final class string {
    private string() {}

    public static final int game_name_shp = 0x65030000;
    public static final int shp_instructions_1 = 0x65030001;
    public static final int shp_instructions_2 = 0x65030002;
    public static final int tooltip = 0x65030003;
  }
}

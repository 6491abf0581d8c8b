package com.quamelio.peak.games.sic;

public final class R {

  private R() {}

  public static final class integer {

    public static final int sic_config_version = 1677787136;

    private integer() {}
  }

  public static final class raw {

    public static final int sicconfig = 1677852672;
    public static final int sictutorial = 1677852673;
    public static final int sictutorialdata = 1677852674;

    private raw() {}
  }

  public static final class string {

    public static final int game_name_sic = 1677918208;
    public static final int sic_instructions_1 = 1677918209;
    public static final int sic_instructions_2 = 1677918210;
    public static final int sic_label_equal = 1677918211;
    public static final int sic_label_larger = 1677918212;

    private string() {}
  }
}

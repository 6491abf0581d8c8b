package com.quamelio.peak.common;

public final class R {
  private R() { }

  public static final class integer {
    public static final int transition_fade_and_slide_alpha_duration=2131427421;

    public static final int transition_fade_and_slide_total_duration=2131427422;

    public static final int transition_fade_and_slide_translate_duration=2131427423;

    public static final int transition_fade_and_slide_translate_in_start_offset=2131427424;

    public static final int transition_fade_and_slide_translate_out_start_offset=2131427425;

    public static final int transition_fade_in_duration=2131427426;

    public static final int transition_fade_out_duration=2131427427;

    public static final int transition_push_fade_duration=2131427428;

    private integer() { }
  }
}

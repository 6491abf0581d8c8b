package com.garsavan.ads

/** The ad formats; the constant name is what the config backend receives. */
enum class GarsavanAdFormatType {
    INTER,
    REWARD,
    BANNER,
    MREC,
}

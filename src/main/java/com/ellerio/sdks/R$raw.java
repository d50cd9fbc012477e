package com.ellerio.sdks;

/**
 * Type byte 0x06. beep is entry 0 and sound_end_work1 is entry 3, with no gaps.
 */
public final class R$raw {
    public static final int beep = 0x7f060000;
    public static final int realm_properties = 0x7f060001;
    public static final int sound_begin_work = 0x7f060002;
    public static final int sound_end_work1 = 0x7f060003;
}

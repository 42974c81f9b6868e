/*
 * Plain int constants in four groups: user-interface message codes, sector numbers 0 to 15, flat
 * block ids for sectors 0 to 8, and two key-type selectors. Nothing here holds state or behaviour;
 * callers compare or pass these ints directly.
 */
package com.fendatro.tapslib;

public class ipTapsEnum {
    //user interface
    public static final int UII_NULL = 0x0000;
    public static final int UII_TXN_PROCESSING = 0x0001;
    public static final int UII_GET_CARD_BACK = 0x0002;
    public static final int UII_SENDING_TXN_DATA_FIRST = 0x0003;
    //sector
    public static final int ip_rw_mif_sec_id_t_S0 =  0;
    public static final int ip_rw_mif_sec_id_t_S1 =  1;
    public static final int ip_rw_mif_sec_id_t_S2 =  2;
    public static final int ip_rw_mif_sec_id_t_S3 =  3;
    public static final int ip_rw_mif_sec_id_t_S4 =  4;
    public static final int ip_rw_mif_sec_id_t_S5 =  5;
    public static final int ip_rw_mif_sec_id_t_S6 =  6;
    public static final int ip_rw_mif_sec_id_t_S7 =  7;
    public static final int ip_rw_mif_sec_id_t_S8 =  8;
    public static final int ip_rw_mif_sec_id_t_S9 =  9;
    public static final int ip_rw_mif_sec_id_t_S10 = 10;
    public static final int ip_rw_mif_sec_id_t_S11 = 11;
    public static final int ip_rw_mif_sec_id_t_S12 = 12;
    public static final int ip_rw_mif_sec_id_t_S13 = 13;
    public static final int ip_rw_mif_sec_id_t_S14 = 14;
    public static final int ip_rw_mif_sec_id_t_S15 = 15;
    //block id
    public static final int ip_rw_mif_blk_id_t_S0B0 =  0;
    public static final int ip_rw_mif_blk_id_t_S0B1 =  1;
    public static final int ip_rw_mif_blk_id_t_S0B2 =  2;
    public static final int ip_rw_mif_blk_id_t_S0B3 =  3;
    /**
     * Every sector starts on a multiple of four, so S1B0 is 4 and its fourth block S1B3 is 7.
     */
    public static final int ip_rw_mif_blk_id_t_S1B0 =  4;
    public static final int ip_rw_mif_blk_id_t_S1B1 =  5;
    public static final int ip_rw_mif_blk_id_t_S1B2 =  6;
    public static final int ip_rw_mif_blk_id_t_S1B3 =  7;
    public static final int ip_rw_mif_blk_id_t_S2B0 =  8;
    public static final int ip_rw_mif_blk_id_t_S2B1 =  9;
    public static final int ip_rw_mif_blk_id_t_S2B2 =  10;
    public static final int ip_rw_mif_blk_id_t_S2B3 =  11;
    public static final int ip_rw_mif_blk_id_t_S3B0 =  12;
    public static final int ip_rw_mif_blk_id_t_S3B1 =  13;
    public static final int ip_rw_mif_blk_id_t_S3B2 =  14;
    public static final int ip_rw_mif_blk_id_t_S3B3 =  15;
    public static final int ip_rw_mif_blk_id_t_S4B0 =  16;
    public static final int ip_rw_mif_blk_id_t_S4B1 =  17;
    public static final int ip_rw_mif_blk_id_t_S4B2 =  18;
    public static final int ip_rw_mif_blk_id_t_S4B3 =  19;
    public static final int ip_rw_mif_blk_id_t_S5B0 =  20;
    public static final int ip_rw_mif_blk_id_t_S5B1 =  21;
    public static final int ip_rw_mif_blk_id_t_S5B2 =  22;
    public static final int ip_rw_mif_blk_id_t_S5B3 =  23;
    public static final int ip_rw_mif_blk_id_t_S6B0 =  24;
    public static final int ip_rw_mif_blk_id_t_S6B1 =  25;
    public static final int ip_rw_mif_blk_id_t_S6B2 =  26;
    public static final int ip_rw_mif_blk_id_t_S6B3 =  27;
    public static final int ip_rw_mif_blk_id_t_S7B0 =  28;
    public static final int ip_rw_mif_blk_id_t_S7B1 =  29;
    public static final int ip_rw_mif_blk_id_t_S7B2 =  30;
    public static final int ip_rw_mif_blk_id_t_S7B3 =  31;
    /**
     * The highest block id defined is S8B3 = 8 * 4 + 3 = 35, even though sector numbers run up to
     * 15.
     */
    public static final int ip_rw_mif_blk_id_t_S8B0 =  32;
    public static final int ip_rw_mif_blk_id_t_S8B1 =  33;
    public static final int ip_rw_mif_blk_id_t_S8B2 =  34;
    public static final int ip_rw_mif_blk_id_t_S8B3 =  35;
    //key type
    public static final int ip_rw_mif_key_type_t_RW_MIF_KEY_A = 0;
    public static final int ip_rw_mif_key_type_t_RW_MIF_KEY_B = 1;
}

/*
 * Holds shared string values that label content types; every field is public, static and not
 * final, so any code can read or reassign them.
 */
package com.cyvevo.android.helper;

public class CyveVoUtilHelper {
    public static String type_BANNER = "BANNER";
    public static String type_CATEGORY = "CATEGORY";
    public static String type_DAYS_VİDEO = "GUNUNVIDEOSU";
    public static String type_DRAWER_KATEGORİLER = "KATEGORİLER";
    public static String type_EMBED = "EMBED";
    public static String type_HOME_PAGE = "HOMEPAGE";
    /**
     * The value mixes dotted İ with plain I, so an exact equals check matches only text using the
     * same characters.
     */
    public static String type_HORİZONTAL_LİST = "HORIZONTALLİST";
    public static String type_LAST_PART = "SON BÖLÜM";
    public static String type_LIST = "LIST";
    public static String type_LİVE_STREAM = "LİVESTREAM";
    public static String type_PROGRAM = "PROGRAM";
    public static String type_PROGRAMINFO = "PROGRAMINFO";
    public static String type_SWIPE = "SWIPE";
    public static String type_VERTİCAL_LİST = "VERTICALLIST";
    public static String type_VİDEO_DETAİL = "VİDEODETAİL";
}

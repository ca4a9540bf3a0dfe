/*
 * Holds values shared across the app: public keys and counters used by other classes, plus
 * package-private preference file and key names that SharedPref imports.
 */
package com.solnenor.ta3lim_francais.utils;

public class Constant {

    /**
     * Non-final statics, so any caller can change them at runtime; adCount starts at 0.
     */
    public static int adCount;
    public static int adShow = 6, adShowB = 12;

    /**
     * Public static final String constants are compile-time constants, so their values are copied
     * into each class that uses them.
     */
    public static final String TABLE_NO = "Tbl_no";
    public static final String SCORE = "Score";

    public static final String TRUE_QUES = "True_ques";
    public static final String TOTAL_QUES = "Total_ques";
    public static final String SIGN =  "Sign";
    public static final String OPERATION = "Operation";

    /* Used for shared preference */
    static final String SHARED_PREF = "SharedPref";
    /**
     * Package-private, so only classes in utils can see these key names.
     */
    static final String DARK_THEME = "DarkTheme";
    static final String FIRST_DIALOGS = "FirstDialog_v2";
    static final String ANIMALS_SOUND = "AnimalSound";

    public static String GG = "Y29tLnZlbm94LnRh";
}

package com.solnenor.ta3lim_francais.utils;

/* Kinds of the drawing screen, sent to ActivityWriting as its "Type" extra */
public class Resource {
    public static final String DRAWING_ALPHABET = "Alphabet";
    public static final String NUMBER = "Numbers";
}

/*
 * Plain data holder for one lesson item: two int ids and four strings, each read and written only
 * through a matching getter and setter that performs no checks.
 */
package com.solnenor.ta3lim_francais.model;

public class Lesson {

    /* Setters and Getters */
    int id, id_cat;
    String img, word, raw, type;

    public int getId() {return id;}
    public int getIDCat() {return id_cat;}
    public String getImg() {return img;}
    public String getWord() {return word;}
    public String getRaw() {return raw;}
    public String getType() {return type;}

    public void setId(int id) { this.id = id;}
    public void setIDCat(int id_cat) { this.id_cat = id_cat;}
    public void setImg(String img) { this.img = img;}
    public void setWord(String word) { this.word = word;}
    public void setRaw(String raw) {this.raw = raw;}
    public void setType(String type) {this.type = type;}

}

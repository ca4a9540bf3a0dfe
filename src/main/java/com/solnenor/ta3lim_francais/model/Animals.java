/*
 * Plain holder for one animal row. ActivityAnimals shows its name and uses mp3 as the name of a
 * raw resource. id has a setter but no getter.
 */
package com.solnenor.ta3lim_francais.model;

public class Animals {

    /* Setters and Getters */
    int id;
    String name, mp3;

    public String getName() {return name;}
    public String getMp3() {return mp3;}

    public void setId(int id) { this.id = id;}
    public void setName(String name) { this.name = name;}
    public void setMp3(String mp3) { this.mp3 = mp3;}

}

/*
 * Holder for one category row: id, name, lesson count shown by CategoryAdapter, and a first_raw
 * string read through getFirstRaw.
 */
package com.solnenor.ta3lim_francais.model;

public class Category {

    /* Setters and Getters */
    int id, total;
    String name, first_raw;

    public int getId() {return id;}
    public String getName() {return name;}
    public String getFirstRaw() {return first_raw;}
    public int getTotal() {return total;}

    public void setId(int id) { this.id = id;}
    public void setName(String name) { this.name = name;}
    public void setFirstRaw(String first_raw) { this.first_raw = first_raw;}
    public void setTotal(int total) { this.total = total;}

}

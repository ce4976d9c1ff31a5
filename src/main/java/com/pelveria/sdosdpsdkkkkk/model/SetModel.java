package com.pelveria.sdosdpsdkkkkk.model;

/**
 * One row of the settings list: a picture resource and a name.
 */
public class SetModel {

    private int pic;
    private String name;

    public SetModel(int pic, String name) {
        this.pic = pic;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds a name and an amount as strings, plus two boolean flags, each with a getter and a setter
 * and no checks.
 */
package com.pelveria.sdosdpsdkkkkk.model;

public class ItemModel {


    private String name;
    private String amount;
    /**
     * aomuntChecked and isChecked are separate flags. Setting one never changes the other, and
     * both start false.
     */
    private boolean aomuntChecked;
    private boolean isChecked;

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAomuntChecked() {
        return aomuntChecked;
    }

    public void setAomuntChecked(boolean aomuntChecked) {
        this.aomuntChecked = aomuntChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * A plain holder that pairs a heading string with a list of RecoverEntry items, so one group of
 * recover entries can be passed around under its title.
 */
package com.home.use.module.entry;

import java.util.ArrayList;

public class GroupRecoverEntry {
    private String head;
    private ArrayList<RecoverEntry> recoverEntries;

    public GroupRecoverEntry(String head, ArrayList<RecoverEntry> recoverEntries) {
        this.head = head;
        this.recoverEntries = recoverEntries;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this entry
     * too.
     */
    public ArrayList<RecoverEntry> getArrayList() {
        return recoverEntries;
    }

    public void setArrayList(ArrayList<RecoverEntry> recoverEntries) {
        this.recoverEntries = recoverEntries;
    }
}

package ru.lorbenix.app.refactor.data.entity;

import java.io.Serializable;

/**
 * The preset an event is created from: its title and its type (1-6, the event kind and the
 * background of the preset).
 */
public class Template implements Serializable {

    private String name;
    private int type;

    public Template(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

package ru.lorbenix.app.refactor.data.entity;

/**
 * The feedback message as the server keeps it; the app only needs to know it was taken.
 */
public class Feedback {

    private int id;
    private String name;
    private String email;
    private String text;
}

/*
 * Builds display strings: a ruble amount, a full user name, and Russian counter phrases whose noun
 * ending depends only on the last decimal digit. It also offers a loose email check.
 */
package ru.lorbenix.app.refactor.app.tool;

import ru.lorbenix.app.refactor.data.entity.User;

public class FormatTools {
    public static String formatMoney(int money) {
        return String.format("%d ₽", money);
    }

    public static String formatUserName(User user) {
        // Any exception while reading the user, such as a null user, leaves the empty string.
        String result="";
        try {
              result = String.format("%s %s", user.getFirstName(), user.getLastName());
        } catch (Exception ignored) {}
        return result;
    }

    public static String formatGiftsCounter(int count) {
        String counter = String.valueOf(count);
        String postfix = "";
        // The last character of the decimal text picks the ending: 1 gives "ок", 2 to 4 give "ка",
        // and other digits give "ков". So 3 yields "3 подарка" and 21 yields "21 подарок"; a minus
        // sign never lands last.
        char ch = counter.charAt(counter.length() - 1);
        switch (ch) {
            case '1':
                postfix = "ок";
                break;
            case '2':
            case '3':
            case '4':
                postfix = "ка";
                break;
            case '0':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                postfix = "ков";
                break;
        }
        return String.format("%d подар%s", count, postfix);
    }

    public static boolean isValidEmailAddress(String email) {
        // True when both '@' and '.' occur anywhere, in any order; a null email throws.
        return email.contains("@") && email.contains(".");
    }

    public static String formatGuestsCounter(int count) {
        String counter = String.valueOf(count);
        String postfix = "";
        // Same last-digit rule as formatGiftsCounter, so 2 gives "2 гостя".
        char ch = counter.charAt(counter.length() - 1);
        switch (ch) {
            case '1':
                postfix = "ь";
                break;
            case '2':
            case '3':
            case '4':
                postfix = "я";
                break;
            case '0':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                postfix = "ей";
                break;
        }
        return String.format("%d гост%s", count, postfix);
    }

    public static String formatEventsCounter(int count) {
        String counter = String.valueOf(count);
        String postfix = "";
        // Same last-digit rule again, so 5 gives "5 событий".
        char ch = counter.charAt(counter.length() - 1);
        switch (ch) {
            case '1':
                postfix = "е";
                break;
            case '2':
            case '3':
            case '4':
                postfix = "я";
                break;
            case '0':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                postfix = "й";
                break;
        }
        return String.format("%d событи%s", count, postfix);
    }
}

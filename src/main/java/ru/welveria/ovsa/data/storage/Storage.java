package ru.welveria.ovsa.data.storage;

/**
 * Key-value store that keeps values between runs. A key never saved reads as null.
 */
public interface Storage {

    void save(String key, Object value);

    <T> T get(String key, Class<T> type);
}

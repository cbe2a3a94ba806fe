package ru.lorbenix.app.refactor.execution.network.response.base;

/**
 * The answer of calls whose success is all that counts (password, phone code); its body is not
 * read.
 */
public class StatusResponse {
}

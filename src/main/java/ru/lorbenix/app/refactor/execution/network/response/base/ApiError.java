package ru.lorbenix.app.refactor.execution.network.response.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * A failed call as the user sees it: one readable message, taken from the server's error body
 * or from the exception that broke the call.
 */
public class ApiError {

    private final String message;

    private ApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A Failure gives back its own error; any other exception gives its message.
     */
    public static ApiError from(Throwable t) {
        if (t instanceof Failure) {
            return ((Failure) t).getError();
        }
        return new ApiError(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    /**
     * Reads the error body of a non-success response. The body is JSON such as
     * {"detail": "text"} or {"field": ["text", ...]}: every text in it, one a line, is the
     * message. A body that is no such JSON gives "code status", e.g. "500 Server Error".
     */
    public static ApiError from(Response<?> response) {
        StringBuilder text = new StringBuilder();
        ResponseBody body = response.errorBody();
        try {
            if (body != null) {
                JsonElement json = new JsonParser().parse(body.string());
                if (json.isJsonObject() || json.isJsonArray()) {
                    collect(json, text);
                }
            }
        } catch (Exception ignored) {
            // not JSON: the status line is the message
        }
        if (text.length() == 0) {
            text.append(response.code()).append(' ').append(response.message());
        }
        return new ApiError(text.toString());
    }

    private static void collect(JsonElement json, StringBuilder text) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), text);
            }
        } else if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                collect(item, text);
            }
        } else if (json.isJsonPrimitive()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(json.getAsString());
        }
    }

    /**
     * Carries an ApiError through code that can only throw, such as a task's observable.
     */
    public static class Failure extends Exception {

        private final ApiError error;

        public Failure(ApiError error) {
            super(error.getMessage());
            this.error = error;
        }

        public ApiError getError() {
            return error;
        }
    }
}

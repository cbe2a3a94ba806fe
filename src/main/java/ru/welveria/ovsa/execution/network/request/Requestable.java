package ru.welveria.ovsa.execution.network.request;

/**
 * Something that is sent to the server as a multipart form.
 */
public interface Requestable {

    MultipartRequestParams createMultipartParams();
}

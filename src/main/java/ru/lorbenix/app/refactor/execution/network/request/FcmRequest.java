/*
 * Builds the multipart parameters for a push registration from two ids. The device id is injected
 * once; regId stays null until setRegId is called, and createMultipartParams sends whatever value
 * it holds at that moment.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;
import ru.lorbenix.app.refactor.app.di.qualifier.AndroidId;

public class FcmRequest implements Requestable {

    private String regId = null;
    private String devId;

    @Inject
    public FcmRequest(@AndroidId String devId) {
        this.devId = devId;
    }

    public FcmRequest setRegId(String regId) {
        this.regId = regId;
        return this;
    }

    @Override
    public MultipartRequestParams createMultipartParams() {
        MultipartRequestParams params = new MultipartRequestParams();
        // Call setRegId first, or reg_id goes out with its initial null value.
        params.addPart("reg_id", regId);
        params.addPart("dev_id", devId);
        return params;
    }
}

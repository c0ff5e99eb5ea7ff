/*
 * Holds an UploadImageResult with the inherited id and error. The empty constructor leaves result
 * null, and the three-argument one stores each argument as passed, without checks.
 */
package com.gd.mall.event;

import com.gd.mall.bean.UploadImageResult;

public class UploadImageEvent extends BaseEvent{
    private UploadImageResult result;

    public UploadImageEvent() {

    }

    public UploadImageEvent(int id, UploadImageResult result, String error) {
        this.id = id;
        this.error = error;
        this.result = result;
    }

    public UploadImageResult getResult() {
        return result;
    }

    public void setResult(UploadImageResult result) {
        this.result = result;
    }


}

/*
 * Pairs a component id with an array of recognition strings; ReqScore sends a list of these in its
 * params.
 */
package com.dalrivan.basewrite.request;

public class RecognitionVo {
    private Integer componentsId;
    private String[] recognition;

    public Integer getComponentsId() {
        return componentsId;
    }

    public void setComponentsId(Integer componentsId) {
        this.componentsId = componentsId;
    }

    public String[] getRecognition() {
        return recognition;
    }

    public void setRecognition(String[] recognition) {
        this.recognition = recognition;
    }
}

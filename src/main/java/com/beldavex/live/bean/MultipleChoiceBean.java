/*
 * Mutable pair of an op string and a status string, both null until their setters run.
 */
package com.beldavex.live.bean;

public class MultipleChoiceBean {
    private String op;
    private String status;

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

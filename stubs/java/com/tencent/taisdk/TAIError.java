// Stand-in for Tencent TAI's TAIError (com.tencent.taisdk, oral-evaluation SDK backed by a remote
// scoring service). code 0 means the call went through.
package com.tencent.taisdk;

public class TAIError {

    public int code;

    public TAIError(int code) {
        this.code = code;
    }
}

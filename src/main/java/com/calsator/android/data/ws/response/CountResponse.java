/*
 * BaseResponse carrying one integer count, which stays 0 when never set.
 */
package com.calsator.android.data.ws.response;

public class CountResponse extends BaseResponse {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

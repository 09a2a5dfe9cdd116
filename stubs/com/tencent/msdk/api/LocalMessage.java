// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

import com.tencent.msdk.tools.T;

public class LocalMessage {
    private int type;
    private String title = "";
    private String content = "";
    private String date = "";
    private String hour = "";
    private String min = "";

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return T.describe(this);
    }
}

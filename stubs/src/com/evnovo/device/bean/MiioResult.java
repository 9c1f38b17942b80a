// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (MiotDeviceService.getProp):
// the device RPC reply {"code", "message", "result": [property values]}.
package com.evnovo.device.bean;

import java.util.List;

public class MiioResult {
    private int code;
    private String message;
    private List<String> result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<String> getResult() { return result; }
}

package com.lornero.bean;

import java.io.Serializable;

// Common parent of the server result beans: every reply says whether it succeeded.
public class BaseBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The number of unread messages.
 */
public class MessageNewModel extends BaseModel {
    private int count;

    public int getCount() {
        return count;
    }
}

package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The answer to the new-message check (the mine tab reads none of it).
 */
public class MessageNewModel extends BaseModel {
}

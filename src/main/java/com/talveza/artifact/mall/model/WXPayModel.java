package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * Answer of a WeChat or points payment request.
 */
public class WXPayModel extends BaseModel {
}

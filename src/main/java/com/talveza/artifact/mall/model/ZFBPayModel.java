package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * Answer of an Alipay payment request.
 */
public class ZFBPayModel extends BaseModel {
}

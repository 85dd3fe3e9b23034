package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The shop's categories.
 */
public class MallTypeModel extends BaseModel {
}

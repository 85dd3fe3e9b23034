package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The shop's banners.
 */
public class MallBannerModel extends BaseModel {
}

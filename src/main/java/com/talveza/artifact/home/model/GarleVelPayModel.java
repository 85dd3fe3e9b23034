package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * Answer of a card-payment request.
 */
public class GarleVelPayModel extends BaseModel {
}

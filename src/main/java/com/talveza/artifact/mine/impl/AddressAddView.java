package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;

/**
 * Callbacks of the address form (AddressAddActivity) after a successful add, edit or delete.
 */
public interface AddressAddView {
    /**
     * Each callback runs only for code 200; failures are toasted instead.
     */
    void onGetAddressAdd(BaseModel model);

    void onGetAddressModify(BaseModel model);

    void onGetAddressDelete(BaseModel model);
}

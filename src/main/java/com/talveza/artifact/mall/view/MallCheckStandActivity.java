package com.talveza.artifact.mall.view;

/**
 * 收银台 of an order of other goods (MallOrderListAdapter): the same checkout as
 * MallActualCheckStandActivity.
 */
public class MallCheckStandActivity extends MallActualCheckStandActivity {
}
